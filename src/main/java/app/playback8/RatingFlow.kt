package app.playback8

import app.rating.LikeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The media session's rating for each like state, with the playable's like and dislike support. */
class RatingFlow(
    private val likeStates: Flow<LikeState>,
    private val likeSupport: Boolean,
    private val dislikeSupport: Boolean,
) : Flow<Media3Rating> {
    override suspend fun collect(collector: FlowCollector<Media3Rating>) {
        likeStates.collect(RatingEmitter(collector, likeSupport, dislikeSupport))
    }
}
