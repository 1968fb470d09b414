package eventstore

/** One row of the store's event_metadata table: a name and value attached to an event. */
data class EventMetadata(@JvmField val name: String, @JvmField val value: String)
