package app.playback

import app.media.PlayerDispatchers
import app.playable.PlaybackEvent
import app.playable.PlaybackSpeed
import app.playable.PlaybackVolume
import app.playable.PlayerState2
import app.player5.GetDurationAction
import app.player5.HoldVolumeAction
import app.player5.PlayerSession
import app.player5.SetPlaybackSpeedAction
import app.player2.PlayerConfiguration
import app.settings.SettingsParser
import engine.PlayerEngine
import engine.PlayerFlag
import engine.PlayerType
import java.util.EnumSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import playback.action.ActionDescriptor
import app.audio.PlayerState2 as SharedPlayerState

/**
 * The ExoPlayer engine ("SharedPlayerAdapter" in its logs): each engine call runs one of the jobs
 * of this package over the [player] session. [playerState] is where its playback events go.
 */
class ExoPlayerAdapter(
    val player: PlayerSession,
    playerState: MutableSharedFlow<*>,
    val errorHandler: ActionDescriptor,
    settings: SettingsParser,
) : PlayerEngine {
    /** Runs the start of each playable and the event collectors; release cancels it for good. */
    val primaryScope = CoroutineScope(SupervisorJob() + PlayerDispatchers.playerThread())

    /** Outlives release, so the last events still go out. */
    val secondaryScope = CoroutineScope(SupervisorJob() + PlayerDispatchers.playerThread())

    @Suppress("UNCHECKED_CAST")
    val playerState = playerState as MutableSharedFlow<PlaybackEvent>

    /** A seek asked for while the player prepares; applied once the playable has started. */
    @Volatile
    var cachedDuration: Long? = null

    @Volatile
    var playingState = PlayingStateHolder(null)

    /** The flags of the playable being prepared: crossfaded, normalized. */
    @Volatile
    var capabilities: EnumSet<*> = EnumSet.noneOf(PlayerFlag::class.java)

    init {
        EventsSubscriber(this).subscribe()
    }

    /** The event of the playable being played, as the player's state flows give it. */
    fun createPlaybackEvent(state: SharedPlayerState, playWhenReady: Boolean, isPlaying: Boolean): PlaybackEvent =
        PlaybackEvent(playingState.playable, PlayerState2.values()[state.ordinal], playWhenReady, isPlaying)

    override fun type(): PlayerType = PlayerType.EXO_PLAYER

    /** Prepares the playable of [config] and starts it (see [PrepareJob]). */
    override suspend fun prepare(config: PlayerConfiguration) = PrepareJob(this, config).run()

    /** Prepares the player's current media again (a swapped-in player, a reload). */
    override suspend fun prepare() {
        withContext(PlayerDispatchers.playerThread()) { player.player.prepare() }
    }

    override suspend fun getPosition(): Long = GetDurationJob(this).run()

    override suspend fun getState(): Long =
        withContext(PlayerDispatchers.playerThread()) { GetDurationAction(player, null).invokeSuspend(Unit) as Long }

    override suspend fun suspendUntilReady(): Long {
        player.stateTracker.primaryState.first { it != SharedPlayerState.PREPARING }
        return getState()
    }

    override suspend fun play() = PauseCommandJob(this).run()

    override suspend fun pause() = ReleaseCommandJob(this).run()

    override suspend fun seekTo(position: Long) = SeekJob(this, position).run()

    override suspend fun setPlaybackSpeed(speed: PlaybackSpeed) {
        withContext(PlayerDispatchers.playerThread()) { SetPlaybackSpeedAction(player, speed.rate, null).invokeSuspend(Unit) }
    }

    override fun setVolume(volume: PlaybackVolume) {
        // Held at once, so a readState right after this call reads it; the player gets it on its thread.
        player.audioState.volume = volume.fraction
        secondaryScope.launch { HoldVolumeAction(player, volume.fraction, null).invokeSuspend(Unit) }
    }

    override fun readState(): PlaybackVolume = PlaybackVolume(player.audioState.volume)

    override suspend fun replay() = SeekToStartJob(this).run()

    override suspend fun stop() = StopCommandJob(this).run()

    override suspend fun release(notifyRelease: Boolean): Any? = ReleaseJob(this, notifyRelease).run()
}

/** The position the adapter's player has reached, read before it is released. */
suspend fun awaitRelease(adapter: ExoPlayerAdapter): Long = GetDurationJob(adapter).run()
