/*
 * An empty class that holds no state and defines no behaviour.
 */
package flags

class FeatureToggle
