/*
 * Tests the loader that turns a playback state into one carrying cover metadata and a rating. Both
 * tests share a single Ready state built around one jazz station. Each test runs the loader inside
 * a flow builder and takes the first value it emits. The cover cache and rating sink are also
 * handed to the keyboard controller, and the second test shows the loader clearing what they held
 * once the playable cannot be resolved.
 */
package app.playback8

import analytics.AnalyticsData
import android.net.Uri
import app.cover.CoverMetaCache
import app.events.EventSink
import app.metadata.CachedMediaMetadata
import app.metadata.ItemMetaCache
import app.metadata.ItemMetaSource
import app.playable.AnalyticsValues
import app.playable.LoadState
import app.playable.NotPlayable
import app.playable.PlayingState
import app.playable.Ready
import app.playable.VolumeState
import app.rating.LikeState
import fmradio.FmRadioContentId
import fmradio.FmRadioPlayable
import fmradio.FmRadioStream
import fmradio.SharedPlaybackFmRadioEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import player.queue.FmRadioQueueState
import playback2.KeyboardController

@RunWith(RobolectricTestRunner::class)
class PlayableMetaLoaderTest {
    /**
     * SupervisorJob keeps one failing child from cancelling the others, and Unconfined runs
     * children at once on the calling thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val covers = CoverMetaCache(object : ItemMetaSource {
        override val cache = ItemMetaCache()
    })
    private val ratings = EventSink(scope)
    /**
     * The controller gets the same cover cache and rating sink that the loader receives.
     */
    private val handle = KeyboardController(scope, arrayOf(covers, ratings))
    private val analytics = AnalyticsValues(AnalyticsData("nav", "req"))
    private val stream = FmRadioStream("jazz", "Jazz", Uri.parse("https://host/jazz"), "https://host/jazz.png", null, null,
        true, null, true, false, null, null, null)
    private val station = FmRadioQueueState(SharedPlaybackFmRadioEntity(FmRadioContentId("jazz"), AnalyticsData("nav", "req")),
        FmRadioPlayable(stream, analytics))
    private val ready = Ready(station, PlayingState.PlayWhenReady, LoadState.Ready, VolumeState.Unmuted)

    @Test
    fun aReadyStationGivesItsCoverAndAnUnratableNeutralRating() = runBlocking {
        // The flow builder hands the loader its FlowCollector; first() takes the single state it
        // emits and then cancels the flow.
        val state = flow { PlayableMetaLoader(handle, covers, ratings)(this, ready) }.first() as PlaybackStateWithMeta

        // The cover is looked up by the stream's image URL.
        assertEquals(CachedMediaMetadata("https://host/jazz.png"), state.cachedMediaMetadata)
        // A station gives a neutral rating that cannot be liked and shows no heart.
        assertEquals(LikeState.NEUTRAL, state.rating.likeState)
        assertEquals(false, state.rating.likeSupport)
        assertEquals(false, state.rating.heartRating.isHeart)
        assertSame(station, state.queueState)
        // The shared scope is cancelled at the end so that no coroutine outlives the test.
        scope.cancel()
    }

    @Test
    fun anUnresolvedPlayableDropsTheKeptCoverAndRatingAndShowsIdle() = runBlocking {
        // A first run with the Ready state fills the cover and rating that the next run must
        // clear.
        flow { PlayableMetaLoader(handle, covers, ratings)(this, ready) }.first()

        val state = flow { PlayableMetaLoader(handle, covers, ratings)(this, NotPlayable) }.first()

        // NotPlayable maps to the Idle singleton, and both the cover flow and the pending rating
        // are cleared.
        assertSame(PlaybackState2.Idle, state)
        assertNull(covers.coverFlow)
        assertNull(ratings.deferred)
        scope.cancel()
    }
}
