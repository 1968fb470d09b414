package y2

import com.google.android.datatransport.runtime.scheduling.Scheduler
import com.google.android.datatransport.runtime.time.Clock

/**
 * The transport runtime's parts that a transport's schedule reads (datatransport's
 * TransportRuntime keeps them private): [a] stamps the event time, [b] the uptime, and [c]
 * schedules the built event.
 */
class o_2(@JvmField val a: Clock, @JvmField val b: Clock, @JvmField val c: Scheduler)
