/*
 * Builds PlayerStateFactory from a TestPlayerControl and fresh collaborators, then checks what
 * buildPlayerState returns. With the boolean argument false, it reads tracks and stats into a full
 * snapshot. With it true, it gives a light snapshot, or returns the cached state while the factory
 * is not initialized. A control with no repeat mode makes the constructor throw
 * UnknownBuildTypeException.
 */
package app.tracking2

import app.analytics2.PlayerAnalytics
import app.cache.UnknownBuildTypeException
import app.di.providers.ErrorLogger
import app.media4.VolumeState
import app.playback3.RepeatMode
import holder.Metadata
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import player.PlayerControl
import player.PlayerStats
import player.TestPlayerControl
import quality.UserQualityInfoProvider
import ru.yandex.video.data.VideoType
import ru.yandex.video.player.impl.tracking.event.VideoTrack
import ru.yandex.video.player.utils.network.NetworkType
import selection.AutoTrack
import selection.FormatTrack
import selection.SelectionTrack
import selection.TrackSelection
import tracks.TrackFormat

@RunWith(RobolectricTestRunner::class)
class PlayerStateFactoryTest {

    /**
     * Width is height × 16 / 9 with integer division and bitrate is height × 1000: 480 gives 853
     * and 480000, and 720 gives 1280 and 720000.
     */
    private fun format(height: Int) = object : TrackFormat {
        override val trackId = null; override val label = "$height"; override val language = null
        override val iso3Language = null; override val width = height * 16 / 9; override val height = height
        override val bitrate = height * 1000; override val frameRate = 25f; override val codecs = null
        override val manifestLanguage = null
    }

    /**
     * The first two stats values are 12000 and 15000; the full snapshot reports the first as
     * position and their difference, 3000, as buffered duration.
     */
    private fun control(repeat: RepeatMode?, selection: TrackSelection?) = TestPlayerControl(
        repeat = repeat, videoTracks = selection, tracksReady = true, volume = 0.5f,
        stats = PlayerStats(12000L, 15000L, -1L, VideoType.VOD, Long.MIN_VALUE + 1, false, null, null, 4096L),
    )

    /**
     * deviceVolume feeds VolumeState and decides muting; the boolean is the factory's enabled
     * flag; UserQualityInfoProvider(720) supplies userQuality.
     */
    private fun factory(control: PlayerControl, enabled: Boolean, deviceVolume: Float) = PlayerStateFactory(
        control, PlayerAnalytics(), PlaybackHandler(), PlaybackStateListener(control, PlaybackHandler()),
        VolumeState({ deviceVolume }, { 1f }), { NetworkType.NETWORK_TYPE_UNKNOWN }, ErrorLogger(),
        FullscreenStateHolder(), Metadata(), UserQualityInfoProvider(720), enabled, null, null,
    )

    @Test
    fun aFullSnapshotReadsTheTracksAndStatsOfThePlayer() {
        val p480 = FormatTrack(format(480))
        val p720 = FormatTrack(format(720))
        val tracks = object : TrackSelection {
            override val tracks: List<SelectionTrack> = listOf(AutoTrack(null), p480, p720)
            override fun getSelectedTrack() = p480
            override fun getCurrentFormat() = format(480)
        }
        // Disabled factory with device volume 0.
        val state = factory(control(RepeatMode.OFF, tracks), false, 0f).buildPlayerState()
        // Two formats besides auto: the pick is neither auto nor the only one; the highest is loading.
        assertEquals(false, state.isAuto)
        // The 720 format, the highest listed, is reported as loading: 1280 × 720 at 720000.
        assertEquals(VideoTrack(1280, 720, 720000), state.loadingVideoTrack)
        // The playing track comes from getCurrentFormat: 480 gives 853 × 480 at 480000.
        assertEquals(VideoTrack(853, 480, 480000), state.playingVideoTrack)
        // The buffer runs 3 s ahead; a negative live offset is unknown; device volume 0 is muted.
        assertEquals(listOf(12000L, 3000L, null, true), listOf(state.position, state.bufferedDuration, state.liveOffset, state.isMuted))
        // No watched time yet, volume 0.5 from the control, speed 0.0 and user quality 720.
        assertEquals(listOf(null, 0.5, 0.0, 720), listOf(state.watchedTime, state.volume, state.playbackSpeed, state.userQuality))
    }

    @Test
    fun anEnabledFactoryGivesALightSnapshotOrItsCachedOneBeforeInitialization() {
        // Enabled factory with repeat ALL, no tracks and device volume 1.
        val factory = factory(control(RepeatMode.ALL, null), true, 1f)
        val light = factory.buildPlayerState()
        // The light snapshot has no position, 0 buffered, volume 1.0, repeating set for ALL, and
        // is not muted.
        assertEquals(listOf(null, 0L, 1.0, true, false), listOf(light.position, light.bufferedDuration, light.volume, light.isRepeating, light.isMuted))
        factory.initialized = false
        factory.cachedState = light
        // Once initialized is false and a cached state is set, that same instance comes back.
        assertSame(light, factory.buildPlayerState())
    }

    @Test(expected = UnknownBuildTypeException::class)
    fun aPlayerWithoutRepeatModeIsRefused() {
        // Constructing the factory alone throws; buildPlayerState is never reached.
        factory(control(null, null), false, 1f)
    }
}
