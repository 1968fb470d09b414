package events

/** Collects the named fields of an error event, in the order they are written. */
class EventWriter {
    val fields = LinkedHashMap<String, Any?>()

    fun putString(name: String, value: String?) {
        fields[name] = value
    }

    fun putInt(name: String, value: Int) {
        fields[name] = value
    }
}
