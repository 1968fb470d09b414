// Stand-in for the video player SDK's one PLAYER_ALIVE sample (ru.yandex.video.player.impl.tracking.event.PlayerAliveState).
package ru.yandex.video.player.impl.tracking.event

data class PlayerAliveState(val timestamp: Long, val state: PlaybackState)
