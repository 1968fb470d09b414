/*
 * Holds one value of any type, null included, fixed at construction.
 */
package holders

class ValueHolder(@JvmField val value: Any?)
