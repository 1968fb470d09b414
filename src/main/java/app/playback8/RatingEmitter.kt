/*
 * Maps each incoming like state to a Media3Rating and forwards it, attaching the like and dislike
 * support flags fixed at construction.
 */
package app.playback8

import androidx.media3.common.HeartRating
import app.rating.LikeState
import kotlinx.coroutines.flow.FlowCollector

class RatingEmitter(
    private val collector: FlowCollector<Media3Rating>,
    private val likeSupport: Boolean,
    private val dislikeSupport: Boolean,
) : FlowCollector<LikeState> {
    /**
     * The heart is set only for LIKED, and every other like state gives an unhearted rating.
     */
    override suspend fun emit(value: LikeState) {
        val likeState = value
        collector.emit(
            Media3Rating(
                HeartRating(likeState == LikeState.LIKED),
                likeState,
                likeSupport,
                dislikeSupport,
            )
        )
    }
}
