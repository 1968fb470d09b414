package player

import android.os.Looper
import app.playback3.Position
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import mediatrack.TrackSelectionController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.playback.data.PlaybackStats
import ru.yandex.video.data.DrmType
import ru.yandex.video.player.PlaybackException
import session.SessionTracker

@RunWith(RobolectricTestRunner::class)
class PlayerStateSupplierTest {
    private val context = org.robolectric.RuntimeEnvironment.getApplication()
    private val trackSelector = DefaultTrackSelector(context)
    private val exo = ExoPlayer.Builder(context).setTrackSelector(trackSelector).setLooper(Looper.getMainLooper()).build()
    private val session = SessionTracker()
    private val player = videoPlayer(exo, trackSelector, session)

    @After
    fun release() = exo.release()

    /**
     * The player attaches its collector through the state supplier; an idle player gives no stats
     * and refuses to play; a prepared one gives stats with the buffer limit and records the DRM type.
     */
    @Test
    fun suppliesStatsOnlyOncePreparedAndRefusesPlayWhileIdle() {
        assertNull(PlayerStateSupplier(player, 7)())
        try {
            PlayerStateSupplier(player, 15)()
            throw AssertionError("played while idle")
        } catch (expected: PlaybackException.ErrorNoPrepare) {
        }
        assertFalse(exo.playWhenReady)

        exo.setMediaItem(MediaItem.fromUri("file:///nothing/a.mp4"))
        exo.prepare()
        val stats = PlayerStateSupplier(player, 7)() as PlaybackStats
        assertEquals(50000L, stats.maxTargetBufferMs)
        assertEquals(DrmType.None, session.drmType)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(player.playbackStatsCollector.counts.isNotEmpty())
    }

    /** With an empty timeline there is no live edge, so the player is not in live. */
    @Test
    fun emptyTimelineHasNoLiveEdge() {
        assertEquals(Position(-1L, -1), player.liveEdgePosition)
        assertFalse(player.isInLive())
    }

    /**
     * Renderer type 1 with no renderer found yet only waits when overrides are allowed; without
     * that the override is applied at once; with nothing mapped the track group is empty.
     */
    @Test
    fun overrideWaitsForTheRendererOnlyWhenAllowed() {
        val waiting = TrackSelectionController(
            trackSelector, 1, PlayerValueSupplier(player, 1, 1), ViewStateUpdater(player, 1),
            PlayerStateSupplier(player, 9), true,
        )
        val before = trackSelector.parameters
        waiting.applyOverride()
        assertSame(before, trackSelector.parameters)
        assertEquals(0, waiting.getTrackGroup().length)

        player.createTrackSelectionController(1).applyOverride()
        assertTrue(trackSelector.parameters.getRendererDisabled(-1))
    }
}
