// Stand-in for the video player SDK's event payload built from a state snapshot
// (ru.yandex.video.player.impl.tracking.event.StateBasedEventData).
package ru.yandex.video.player.impl.tracking.event

import ru.yandex.video.player.impl.tracking.data.PlayerState

data class StateBasedEventData(val state: PlayerState)
