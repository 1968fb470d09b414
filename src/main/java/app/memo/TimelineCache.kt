package app.memo

import app.metadata.CachedMediaMetadata
import app.playable.Playable
import app.playback8.Media3Rating
import app.playerstate.PlayerStateSource
import app.playerstate.QueueTimeline
import app.ui.grid.QueueSource
import app.ui.grid.RatingSource

/**
 * The timeline PlayerStateMapper built last and what it was built from, so unchanged input gives
 * the same timeline; dropped when the player goes idle.
 */
class TimelineCache : PlayerStateSource {
    var timeline: QueueTimeline? = null
    var playables: List<Playable>? = null
    var queueSource: QueueSource? = null
    var ratingSource: RatingSource? = null
    var index: Int? = null
    var enabledFlag: Boolean? = null
    var disabledFlag: Boolean? = null
    var currentRating: Media3Rating? = null
    var currentCachedMediaMetadata: CachedMediaMetadata? = null

    override fun reset() {
        timeline = null
        playables = null
        index = null
        enabledFlag = null
        disabledFlag = null
        currentRating = null
        currentCachedMediaMetadata = null
    }
}
