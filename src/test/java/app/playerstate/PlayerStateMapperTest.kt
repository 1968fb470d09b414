/*
 * Checks how PlayerStateMapper turns the playback state of one live FM radio station into a
 * PlayerState, using a real graph of collaborators that all run on Dispatchers.Unconfined. The
 * same PlayerStateOwner, QueueController, metaSource and TimelineCache instances are passed to
 * several owners, so each one sees the same player, queue, cover publisher and timeline. Each test
 * builds a PlaybackStateWithMeta through playing() and maps it synchronously through map(). It
 * then checks the returned state and also the side effects left on the shared cover publisher and
 * timeline cache.
 */
package app.playerstate

import analytics.AnalyticsData
import android.net.Uri
import androidx.media3.common.HeartRating
import androidx.media3.common.Player
import androidx.media3.session.SessionCommand
import app.cache.CacheStore
import app.device.DeviceInfoWithVolume
import app.device.StateHolder
import app.dispatch2.MultiLambda
import app.itemmeta.CoverMetaPublisher
import app.itemmeta.ItemMetaSource
import app.media.session2.LazyCommandHolder
import app.media.session2.PlayerCommandHolder
import app.memo.TimelineCache
import app.metadata.CachedMediaMetadata
import app.metadata.ItemMetaCache
import app.playable.AnalyticsValues
import app.playable.PlaybackSpeed
import app.playable.PlaybackVolume
import app.playable.PlayingState
import app.playback.core.PlaybackSwapController
import app.playback.core.QueueRegistry
import app.playback.core.SessionStore
import app.playback4.PendingState
import app.playback5.SmartSwapPlayerWrapper
import app.playback8.Media3Rating
import app.playback8.PlaybackState2
import app.playback8.PlaybackStateWithMeta
import app.playback8.PlayerContext
import app.rating.LikeState
import app.session.SessionHolder
import app.ui.grid.QueueSource
import app.ui.grid.RatingSource
import controller.QueueController
import cover.CoverMeta
import fmradio.FmRadioContentId
import fmradio.FmRadioPlayable
import fmradio.FmRadioStream
import fmradio.SharedPlaybackFmRadioEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import parser.ArtistKeyParser
import playback2.KeyboardController
import playback4.PlaybackQueueStateOwner
import playback4.PlaybackStateOwner
import playback4.PlayerStateOwner
import playback4.TestEngine
import playback4.swappingProvider
import player.queue.FmRadioQueueState
import providers.ContextProvider
import resources.ResourceProvider
import screen.flow.PlayerHolder

@RunWith(RobolectricTestRunner::class)
class PlayerStateMapperTest {
    /**
     * This one player instance goes to PlaybackStateOwner and again to PlayerStateDeps, so the
     * queue side and the mapper's dependencies see the same player.
     */
    private val player = PlayerStateOwner(SmartSwapPlayerWrapper(swappingProvider(TestEngine()), MultiLambda(1, {})),
        MutableSharedFlow(), SessionStore(), PlaybackSwapController(MutableStateFlow(null)), Dispatchers.Unconfined, ArtistKeyParser())
    /**
     * The same controller is passed to PlaybackQueueStateOwner and to PlaybackStateOwner.
     */
    private val controller = QueueController()
    /**
     * The queue state flow starts at PendingState.
     */
    private val owner = PlaybackStateOwner(PlaybackQueueStateOwner(QueueRegistry(), controller, MutableStateFlow(PendingState),
        Dispatchers.Unconfined), player, controller, Dispatchers.Unconfined)
    /**
     * The same object is passed to PlayerStateDeps directly and again through PlayerContext. The
     * first test reads its coverMetaPublisher after mapping.
     */
    private val metaSource = object : ItemMetaSource {
        override val cache = ItemMetaCache()
        override val coverMetaPublisher = CoverMetaPublisher()
    }
    private val workerContext = object : ContextProvider {}
    /**
     * The first test reads extraCommand and stubNextCommand from this holder. It is the same
     * instance wrapped by PlayerCommandHolder in deps, so the commands compared are the ones the
     * mapper offers.
     */
    private val commands = LazyCommandHolder(ResourceProvider(RuntimeEnvironment.getApplication(), workerContext), workerContext)
    private val deps = PlayerStateDeps(player, metaSource, PlayerHolder(), PlayerCommandHolder(commands), StateHolder(),
        PlayerContext(MutableStateFlow(null), MutableStateFlow(null), owner, object : CacheStore {}, metaSource, object : SessionHolder {}),
        object : RatingSource {}, object : QueueSource {})
    /**
     * The mapper and the KeyboardController share this cache. The second test reads its timeline
     * after an Idle mapping.
     */
    private val cache = TimelineCache()
    private val mapper = PlayerStateMapper(KeyboardController(CoroutineScope(Dispatchers.Unconfined), arrayOf(cache)), deps, cache)

    /**
     * Id "jazz", title "Jazz" and the cover URL are the values the first test expects to see in
     * the playlist metadata, the artwork URI and the published cover.
     */
    private val stream = FmRadioStream("jazz", "Jazz", Uri.parse("https://host/jazz"), "https://host/jazz.png", null, null,
        true, null, true, false, null, null, null)
    private val station = FmRadioQueueState(SharedPlaybackFmRadioEntity(FmRadioContentId("jazz"), AnalyticsData("nav", "req")),
        FmRadioPlayable(stream, AnalyticsValues(AnalyticsData("nav", "req"))))

    /**
     * Speed, volume and device info are fixed at their DEFAULT values, so only the playback state
     * differs between calls. runBlocking lets a plain test call the suspending map.
     */
    private fun map(state: PlaybackState2) = runBlocking {
        mapper.map(state, PlaybackSpeed.DEFAULT, PlaybackVolume.DEFAULT, DeviceInfoWithVolume.DEFAULT)
    }

    /**
     * The station state carries cached metadata with the same cover URL and a neutral, unset heart
     * rating. Only the playing and load states vary.
     */
    private fun playing(playingState: PlayingState, loadState: LoadState) = PlaybackStateWithMeta(station, playingState, loadState,
        CachedMediaMetadata("https://host/jazz.png"), Media3Rating(HeartRating(false), LikeState.NEUTRAL, false, false))

    @Test
    fun aPlayingStationIsALiveItemWithItsCoverAndStubPreviousAndNext() {
        // PlayWhenReady with Ready maps to STATE_READY with isPlaying true.
        val state = map(playing(PlayingState.PlayWhenReady, LoadState.Ready))

        assertEquals(Player.STATE_READY, state.playbackState)
        assertTrue(state.isPlaying)
        assertEquals("Jazz", state.playlistMetadata.title)
        assertEquals(Uri.parse("https://host/jazz.png"), state.mediaItems.single().mediaMetadata.artworkUri)
        // Mapping also publishes the station's cover, wrapped in CoverMeta, to the shared
        // publisher.
        assertEquals(CoverMeta("https://host/jazz.png"), metaSource.coverMetaPublisher.cover.value)
        // A live station has no previous, next or seeking; the device volume is never offered.
        assertTrue(state.availableCommands.contains(Player.COMMAND_PLAY_PAUSE))
        for (command in listOf(Player.COMMAND_SEEK_TO_PREVIOUS, Player.COMMAND_SEEK_TO_NEXT,
                Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM, Player.COMMAND_SET_DEVICE_VOLUME)) {
            assertFalse(state.availableCommands.contains(command))
        }
        // The stub previous and next stand in.
        for (stub in listOf(commands.extraCommand, commands.stubNextCommand)) {
            // Each stub is held as a Lazy. Reading value creates the SessionCommand, which must
            // then appear among the state's session commands.
            assertTrue(state.sessionCommands.contains((stub as Lazy<*>).value as SessionCommand))
        }
        // The exact button count is asserted, so adding or removing a layout button changes this
        // number.
        assertEquals(6, state.customLayout.size)
    }

    @Test
    fun aSuspendedPlayableIsPausedForFocusAndIdleEmptiesTheState() {
        // Suspended with Preparing maps to a pause caused by audio focus loss, shown as buffering
        // and loading but not playing.
        val suspended = map(playing(PlayingState.Suspended, LoadState.Preparing))
        assertEquals(Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS, suspended.playWhenReadyChangeReason)
        assertEquals(Player.STATE_BUFFERING, suspended.playbackState)
        assertTrue(suspended.isLoading)
        assertFalse(suspended.isPlaying)

        // Idle returns the shared EMPTY instance (checked by identity), and afterwards the shared
        // cache holds no timeline.
        assertSame(PlayerState.EMPTY, map(PlaybackState2.Idle))
        assertNull(cache.timeline)
    }
}
