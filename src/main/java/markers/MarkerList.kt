/*
 * Wraps the items a Marker picks among, in the order given.
 */
package markers

class MarkerList(@JvmField val items: List<Any?>)
