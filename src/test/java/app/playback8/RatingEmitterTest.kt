/*
 * Sends three like states through RatingEmitter, used as a FlowCollector, and checks the Media3
 * ratings it forwards. The like state passes through unchanged, only LIKED sets the heart, and the
 * support flags given to the emitter show up in the rating.
 */
package app.playback8

import app.rating.LikeState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RatingEmitterTest {

    @Test
    fun onlyALikeGivesAHeart() {
        val ratings = mutableListOf<Media3Rating>()
        runBlocking {
            // runBlocking makes collection finish before the list is read.
            flowOf(LikeState.LIKED, LikeState.DISLIKED, LikeState.NEUTRAL)
                .collect(RatingEmitter(FlowCollector { ratings += it }, likeSupport = true, dislikeSupport = false))
        }
        assertEquals(listOf(true, false, false), ratings.map { it.heartRating.isHeart })
        assertEquals(listOf(LikeState.LIKED, LikeState.DISLIKED, LikeState.NEUTRAL), ratings.map { it.likeState })
        assertEquals(true to false, ratings[0].likeSupport to ratings[0].dislikeSupport)
    }
}
