package app.events.params

/** The parameters of one analytics event, in the order they are put; null values are left out. */
class EventParams(initialCapacity: Int = 8) {
    private val values = LinkedHashMap<String, Any>(initialCapacity)

    fun put(key: String, value: Any?) {
        if (value != null) values[key] = value
    }

    companion object {
        @JvmStatic
        fun build(params: EventParams): Map<String, Any?> = LinkedHashMap(params.values)
    }
}
