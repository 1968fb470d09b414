package app.media

import app.matrix.MediaItem
import app.matrix.Timeline

/** The player's state as the session last sent it to the controller. */
class SessionInfo {
    @JvmField
    var deviceMuted = false

    /** The positions before and after the last discontinuity, and its reason. */
    @JvmField
    var oldPosition: Any = 0L

    @JvmField
    var newPosition: Any = 0L

    @JvmField
    var discontinuityReason = 0

    @JvmField
    var timeline = Timeline(emptyList())

    @JvmField
    var timelineReason = 0

    /** The index of the current item in [timeline], and the reason of the last move to an item. */
    @JvmField
    var currentIndex = -1

    @JvmField
    var transitionReason = 0

    @JvmField
    var playbackState = 1

    @JvmField
    var playbackSuppression = 0

    fun currentItem(): MediaItem? =
        if (currentIndex in 0 until timeline.getWindowCount()) timeline.getWindow(currentIndex, app.matrix.TimelineWindow()).mediaItem else null
}
