// Stand-in for the video player SDK's tracked play/pause state (ru.yandex.video.player.impl.tracking.event.PlaybackState).
package ru.yandex.video.player.impl.tracking.event

enum class PlaybackState {
    PLAY,
    PAUSE,
}
