/*
 * Maps a flow of like states through RatingFlow and collects the results with toList. Each like
 * state passes through unchanged, and only LIKED produces a hearted rating.
 */
package app.playback8

import app.rating.LikeState
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RatingFlowTest {

    @Test
    fun onlyALikeGivesAHeartedRating() = runBlocking {
        val ratings = RatingFlow(flowOf(LikeState.LIKED, LikeState.NEUTRAL), true, false).toList()

        assertEquals(listOf(true, false), ratings.map { it.heartRating.isHeart })
        assertEquals(listOf(LikeState.LIKED, LikeState.NEUTRAL), ratings.map { it.likeState })
    }
}
