package app.player

import androidx.media3.common.C
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommands
import app.analytics.EventReporter
import app.analytics.ReporterProvider
import app.audio.effects.ControlGrantedAction
import app.audio.effects.ControlStateAction
import app.audio.effects.EffectsController
import app.audio.effects.GainProcessorEffect
import app.audio.effects.GainProcessorsManager
import app.cache.CacheStore
import app.device.StateHolder
import app.di2.GlobalContext
import app.dispatch5.PayloadHolder
import app.itemmeta.CoverMetaPublisher
import app.itemmeta.ItemMetaSource
import app.media.CustomCommandHandler
import app.media.PlayerHolder
import app.media.SessionConfig
import app.media.session2.LazyCommandHolder
import app.media.session2.PlayerCommandHolder
import app.media2.PlaybackStopper
import app.metadata.ItemMetaCache
import app.playback5.PlaybackComponents
import app.playback8.PlayerContext
import app.player5.EffectsReporter
import app.player5.EffectsState
import app.player5.VolumeState
import app.playerstate.PlayerStateDeps
import app.session.SessionHolder
import app.track.StreamResolver
import app.ui.grid.QueueSource
import app.ui.grid.RatingSource
import component.AppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import player.command.PlayCommand
import providers.ContextProvider
import resources.ResourceProvider
import screen.flow.ScreenStateObserver
import screen.flow.StoreHolder
import starter.CoreQueueCommands

/**
 * The playback service: its media session, which controllers connect to, runs on the session player
 * adapter ([StoreHolder]) over the start graph's playback core, and it drives the loudness effect of
 * the engines that play.
 */
class PlayerService : MediaSessionService() {

    /** The session's player: it shows the core's state and hands play and pause to the core. */
    lateinit var player: StoreHolder

    var session: MediaSession? = null

    /** The loudness effect: a gain stage in each engine's audio sink (the stream resolver's), which [effects] drives. */
    lateinit var gainProcessors: GainProcessorsManager
    lateinit var effects: EffectsController
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onCreate() {
        super.onCreate()
        val graph = GlobalContext.current
        val stopper = graph.get(PlaybackStopper::class) as PlaybackStopper
        val integration = (graph.get(AppComponent::class) as AppComponent).integration.value.graph.injector.scope!!
        gainProcessors = ((integration.get(PlaybackComponents::class) as PlaybackComponents).player.value as StreamResolver).gainProcessors
        val effectsReporter = EffectsReporter(EventReporter())
        effects = EffectsController(GainProcessorEffect(gainProcessors, EffectsState(), effectsReporter), effectsReporter)
        val volume = VolumeState(1)
        effects.g = volume
        ControlGrantedAction(effects, C.AUDIO_SESSION_ID_UNSET).invoke(true)
        // The effect follows the player's volume state: its flags, and the gain unless the default holds.
        for (flag in listOf(volume.skipSilence, volume.shuffleMode, volume.loopMode)) {
            scope.launch { flag.collect(ControlStateAction(effects, 0)) }
        }
        scope.launch { volume.volume.collect(ControlStateAction(effects, 1)) }

        // Play and pause go to the core as the station grid's toggle runs them.
        val queueCommands = graph.get(CoreQueueCommands::class) as CoreQueueCommands
        player = StoreHolder({ command, _ ->
            stopper.scope.launch { if (command is PlayCommand) queueCommands.play() else queueCommands.pause() }
        }, ReporterProvider(EventReporter()))
        // The session's custom buttons and commands are those PlayerStateMapper gives for what plays.
        val workerContext = object : ContextProvider {}
        val commands = LazyCommandHolder(ResourceProvider(this, workerContext), workerContext)
        val config = SessionConfig(emptyList(), SessionCommands.EMPTY)
        val callback = PayloadHolder(PlayerHolder(config), lazy { player }, lazy { CustomCommandHandler() }, ReporterProvider(EventReporter()))
        val session = MediaSession.Builder(this, player).setCallback(callback).build()
        this.session = session
        @Suppress("UNCHECKED_CAST")
        player.customButtonsUpdater = { playerCommands, sessionCommands, layout, extras ->
            config.customLayout = layout as List<CommandButton>
            config.sessionCommands = sessionCommands
            for (controller in session.connectedControllers) {
                session.setAvailableCommands(controller, sessionCommands, playerCommands)
                session.setCustomLayout(controller, layout)
            }
            session.setSessionExtras(extras)
        }
        // The adapter's state is built from the core: its queue, player, cover and commands.
        val owner = stopper.timer
        val metaSource = object : ItemMetaSource {
            override val cache = ItemMetaCache()
            override val coverMetaPublisher = CoverMetaPublisher()
        }
        player.playerStateDeps = PlayerStateDeps(owner.player, metaSource, screen.flow.PlayerHolder(), PlayerCommandHolder(commands), StateHolder(),
            PlayerContext(owner.repository.playbackHolder.currentQueue, owner.stateFlow, owner, object : CacheStore {}, metaSource, object : SessionHolder {}),
            object : RatingSource {}, object : QueueSource {})
        player.coroutineScope = scope
        player.playbackStateOwner = owner
        player.playerStateStore = owner.player
        scope.launch { with(ScreenStateObserver(player)) { observe() } }
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = session

    override fun onDestroy() {
        session?.release()
        session = null
        scope.cancel()
        effects.b.onRelease()
        super.onDestroy()
    }
}
