package experiments

/**
 * One experiment variation: the name of a component parameter and its value.
 */
data class Variation(val key: String, val value: String)
