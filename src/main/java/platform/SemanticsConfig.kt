package platform

/** A node's semantics properties, iterated as entries and read through [values]. */
class SemanticsConfig : Iterable<Map.Entry<Any, Any?>> {
    @JvmField
    val values = LinkedHashMap<Any, Any?>()

    override fun iterator(): Iterator<Map.Entry<Any, Any?>> = values.entries.iterator()
}
