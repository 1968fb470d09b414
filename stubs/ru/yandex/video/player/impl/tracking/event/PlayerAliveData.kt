// Stand-in for the video player SDK's PLAYER_ALIVE payload (ru.yandex.video.player.impl.tracking.event.PlayerAliveData).
package ru.yandex.video.player.impl.tracking.event

data class PlayerAliveData(val states: List<PlayerAliveState>)
