package eventstore

import com.google.android.datatransport.runtime.TransportContext
import transport.EventData

/** An event as the store keeps it: its row id, the transport context it waits in, and its data. */
class StoredEvent(@JvmField val id: Long, @JvmField val context: TransportContext, @JvmField val event: EventData)
