// Stand-in for the video player SDK's CAN_PLAY payload (ru.yandex.video.player.impl.tracking.event.CanPlayData).
// The source is the app's own video source, kept as given.
package ru.yandex.video.player.impl.tracking.event

import app.playback.data.StartFromCacheInfo
import ru.yandex.video.data.TrackSelectionType

data class CanPlayData(
    val videoTrackSelectionType: TrackSelectionType?,
    val source: Any?,
    val startFromCacheInfo: StartFromCacheInfo?,
)
