package eventsink

import transport.EventData

/**
 * The source names two things with this type: the builder of an event's data (started from an
 * event, adding metadata and building it again), and the component lookup the device-info factory
 * reads its Context from ([get] by type).
 */
class EventSink private constructor(private val event: EventData?, private val components: Map<Class<*>, Any?>) {
    constructor(event: EventData) : this(event, emptyMap())

    constructor(components: Map<Class<*>, Any?>) : this(null, components)

    private val metadata = LinkedHashMap(event?.metadata ?: emptyMap())

    /** Adds (or replaces) one metadata entry of the event being built. */
    fun addMetadata(name: String, value: String): EventSink {
        metadata[name] = value
        return this
    }

    /** The event built: the one started from, with the metadata added. */
    fun build(): EventData = event!!.let {
        EventData(it.transportName, it.eventMillis, it.uptimeMillis, it.payload, it.code, LinkedHashMap(metadata))
    }

    /** The component of [type]. */
    fun get(type: Class<*>): Any? = components[type]
}
