// Stand-in for the video player SDK's tracking event kind (ru.yandex.video.player.impl.tracking.event.EventType).
package ru.yandex.video.player.impl.tracking.event

enum class EventType {
    EVENT,
}
