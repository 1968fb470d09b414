package app.mapping

/** A mapping of a screen's values chosen by [kind]: 12 passes the playback events on as the repository gives them. */
class MappingFunction(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        12 -> value
        else -> throw IllegalArgumentException("kind $kind")
    }
}
