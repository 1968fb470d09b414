/*
 * Pairs cache-start information with a video track selection type; either may be null.
 */
package app.playback3

import app.playback.data.StartFromCacheInfo
import ru.yandex.video.data.TrackSelectionType

data class FirstPlaybackInfo(
    val startFromCacheInfo: StartFromCacheInfo?,
    val videoTrackSelectionType: TrackSelectionType?
)
