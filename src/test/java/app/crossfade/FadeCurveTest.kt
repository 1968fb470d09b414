package app.crossfade

import app.audio.writeWav
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import org.robolectric.RuntimeEnvironment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import app.playable.Playable
import playable.SourceType
import kotlinx.coroutines.flow.flowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FadeCurveTest {

    /** A mono 16-bit 8 kHz WAV of [seconds] of a quiet square wave. */
    private fun wav(seconds: Int): File =
        writeWav(File.createTempFile("fade", ".wav"), 8000 * seconds) { if (it / 20 % 2 == 0) 1000 else -1000 }

    /**
     * A player of a 3 s WAV. Its playback runs on the main looper, so its clock, its
     * position and the fades' 10 ms ticks all move only with the test's idleFor; release doesn't
     * wait for a playback thread.
     */
    private fun player(): ExoPlayer {
        val player = ExoPlayer.Builder(RuntimeEnvironment.getApplication())
            .setPlaybackLooper(Looper.getMainLooper()).setReleaseTimeoutMs(0).build()
        player.setMediaItem(MediaItem.fromUri(wav(3).toURI().toString()))
        // Robolectric's audio track takes the whole file at once; with audio off the player's own
        // clock moves the position with the test's time.
        player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
            .setTrackTypeDisabled(C.TRACK_TYPE_AUDIO, true).build()
        return player
    }

    /** Only the file's loading runs on its own thread: wait for it before time moves. */
    private fun awaitReady(player: ExoPlayer) {
        var waits = 0
        while (player.playbackState != Player.STATE_READY && waits++ < 5000) {
            idle(0)
            Thread.sleep(1)
        }
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS)

    @Test
    fun windowRampsTheIncomingVolumeWhilePlaying() {
        val player = player()
        player.prepare()
        awaitReady(player)
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        val fadeIn = MutableStateFlow(0f)
        val fadeOut = MutableStateFlow(0f)
        CrossfadeWindow(0, 1000, 0, 500).loadMediaItems(scope, player, null, fadeIn, fadeOut)
        player.play()
        // The window fades in over 0..1000 ms and the tail out over its first 500 ms.
        var steps = 0
        while (player.playbackState != Player.STATE_ENDED && steps++ < 2000) {
            idle(10)
            val position = player.currentPosition
            if (position in 100..450 && player.isPlaying) {
                assertEquals(position / 1000f, fadeIn.value, 0.03f)
                assertEquals(position / 500f, fadeOut.value, 0.06f)
            }
        }
        assertEquals(1f, fadeIn.value)
        assertEquals(1f, fadeOut.value)
        scope.cancel()
        player.release()
    }

    private class Track(override val crossfadeTimestamps: CrossfadeTimestamps) : PlayableHolder {
        override val crossfadeEligible = true
        override val sourceType = SourceType.SMART_PREVIEW
        override fun getId() = "t"
        override fun getSource() = throw UnsupportedOperationException()
        override fun getType() = throw UnsupportedOperationException()
    }

    @Test
    fun crossfadeHandsTheGainFromTheOutgoingToTheIncomingTrack() {
        val players = ArrayDeque(listOf(player(), player()))
        val next = MutableStateFlow<Playable?>(Track(CrossfadeTimestamps(0, 1000, 2500, 3000)))
        val crossfade = CrossfadingExoPlayer(
            { CrossfadePlayer(players.removeFirst(), VolumeFadeProcessor()) }, flowOf(Unit), next, {}, Dispatchers.Main,
        )
        val ended = ArrayList<Int>()
        crossfade.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) { ended += playbackState }
        })
        val outgoing = crossfade.primaryPlayer
        // The current track fades out over 1000..1500 and the next in over 0..1000: the players
        // swap once the current one reaches 1000.
        crossfade.prepareToPlay(Track(CrossfadeTimestamps(0, 0, 1000, 1500)), false)
        val incoming = crossfade.secondaryPlayer!!
        assertEquals(outgoing.player.audioSessionId, incoming.player.audioSessionId)
        incoming.player.prepare()
        awaitReady(outgoing.player)
        awaitReady(incoming.player)
        crossfade.play()
        var steps = 0
        while (crossfade.primaryPlayer !== incoming && steps++ < 300) idle(10)
        assertTrue(outgoing.player.currentPosition in 900..1100)
        assertFalse(incoming.player.isPlaying)
        idle(0)
        assertEquals(1f, outgoing.fadeProcessor.volume)
        assertEquals(0f, incoming.fadeProcessor.volume)
        assertEquals(Player.STATE_ENDED, ended.last())
        // The queue has nothing after the next track; play now reaches the new primary.
        next.value = null
        crossfade.play()
        idle(250)
        val position = incoming.player.currentPosition
        assertEquals(position / 500f, incoming.fadeProcessor.volume, 0.03f)
        assertEquals(1 - position / 1000f, outgoing.fadeProcessor.volume, 0.03f)
        idle(1000)
        assertEquals(1f, incoming.fadeProcessor.volume)
        assertEquals(0f, outgoing.fadeProcessor.volume)
        // A pause while a fade holds the primary's volume off full stops the outgoing player too.
        crossfade.primaryVolume.value = 0.5f
        crossfade.pause()
        assertFalse(outgoing.player.playWhenReady)
        crossfade.release()
    }

    @Test
    fun aPassedSwapPointKeepsThePlayersAndASeekClearsTheSecondary() {
        val players = ArrayDeque(listOf(player(), player()))
        val next = MutableStateFlow<Playable?>(Track(CrossfadeTimestamps(0, 1000, 2500, 3000)))
        val crossfade = CrossfadingExoPlayer(
            { CrossfadePlayer(players.removeFirst(), VolumeFadeProcessor()) }, flowOf(Unit), next, {}, Dispatchers.Main,
        )
        val first = crossfade.primaryPlayer
        // The current track's fade-out starts at 0, so its swap point has passed at position 0.
        crossfade.prepareToPlay(Track(CrossfadeTimestamps(0, 0, 0, 500)), false)
        awaitReady(first.player)
        idle(100)
        assertSame(first, crossfade.primaryPlayer)
        assertNull(crossfade.pendingSwapTime)
        crossfade.secondaryVolume.value = 0.3f
        crossfade.seekTo(0)
        assertEquals(0, crossfade.secondaryPlayer!!.player.mediaItemCount)
        assertEquals(1f, crossfade.secondaryVolume.value)
        crossfade.release()
    }
}
