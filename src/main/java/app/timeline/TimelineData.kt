package app.timeline

import app.metadata.CachedMediaMetadata
import app.playable.Playable
import app.playback8.Media3Rating
import app.ui.grid.QueueSource
import app.ui.grid.RatingSource

/** What the session's queue timeline is built from: the playables, the current one's index, rating and cover metadata. */
data class TimelineData(
    val playables: List<Playable>,
    val currentIndex: Int,
    val rating: Media3Rating?,
    val metadata: CachedMediaMetadata?,
    val ratingSource: RatingSource?,
    val queueSource: QueueSource?,
)
