package events

/** Collects the named fields of an error event, in the order they are written. */
class EventWriter {
    val fields = LinkedHashMap<String, Any?>()

    fun putString(key: String, value: String?) {
        fields[key] = value
    }

    fun putInt(key: String, value: Int) {
        fields[key] = value
    }
}
