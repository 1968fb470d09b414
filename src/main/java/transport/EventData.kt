package transport

import eventsink.EventSink

/**
 * An event's data as the event store holds it: the transport it goes to, when it happened (wall
 * clock and uptime), its payload and code, and the metadata attached to it.
 */
class EventData @JvmOverloads constructor(
    @JvmField val transportName: String,
    @JvmField val eventMillis: Long,
    @JvmField val uptimeMillis: Long,
    @JvmField val payload: ByteArray,
    @JvmField val code: Int?,
    @JvmField val metadata: Map<String, String> = emptyMap(),
) {
    /** A builder that starts as a copy of this event. */
    fun toBuilder(): EventSink = EventSink(this)
}
