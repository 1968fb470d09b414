package stats

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** Counts the player tracking events sent, by event type. */
class EventStats {
    companion object {
        private val counts = ConcurrentHashMap<Enum<*>, AtomicLong>()

        /** Adds one to the count of [type]. */
        @JvmStatic
        fun count(type: Enum<*>) {
            counts.getOrPut(type) { AtomicLong() }.incrementAndGet()
        }
    }
}
