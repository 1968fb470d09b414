package app.registry

import ru.yandex.video.player.impl.tracking.event.EventType
import stats.EventStats

/** Counts the player tracking events by type as the tracker sends them, in stats.EventStats. */
class EventTypeRegistry {

    companion object {

        @JvmStatic
        fun register(type: EventType) = EventStats.count(type)
    }
}
