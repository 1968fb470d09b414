// Stand-in for the video player SDK's built tracking event (ru.yandex.video.player.impl.tracking.event.EventDefault).
package ru.yandex.video.player.impl.tracking.event

import ru.yandex.video.data.VideoType

data class EventDefault(
    val eventName: String,
    val eventType: EventType,
    val videoType: VideoType?,
    val data: Any?,
    val timestamp: Long,
    val extras: Any? = null,
)
