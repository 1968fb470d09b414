package platform

/** A semantics node: its [id] and its properties [map]. */
class SemanticsNode(@JvmField val id: Int, @JvmField val map: SemanticsConfig) {
    val values: Map<Any, Any?> get() = map.values
}
