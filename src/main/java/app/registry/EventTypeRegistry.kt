package app.registry

import ru.yandex.video.player.impl.tracking.event.EventType
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts the player tracking events by type as the tracker sends them (the same role as
 * stats.EventStats.count in the tracking jobs).
 */
class EventTypeRegistry {

    companion object {

        private val sent = ConcurrentHashMap<EventType, AtomicInteger>()

        @JvmStatic
        fun register(type: EventType) {
            sent.getOrPut(type) { AtomicInteger() }.incrementAndGet()
        }
    }
}
