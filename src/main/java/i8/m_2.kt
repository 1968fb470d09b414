package i8

/** datatransport's UptimeClock, the monotonic clock ValueHolder's store factory (kind 3) takes. */
typealias m_2 = com.google.android.datatransport.runtime.time.UptimeClock
