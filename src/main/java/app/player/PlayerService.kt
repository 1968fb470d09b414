package app.player

import android.content.Context
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import app.analytics.EventReporter
import app.analytics.ReporterProvider
import app.audio.effects.ControlGrantedAction
import app.audio.effects.ControlStateAction
import app.audio.effects.EffectsController
import app.audio.effects.GainProcessorEffect
import app.audio.effects.GainProcessorsManager
import app.audio.effects.ScalingAudioProcessor
import app.dispatch5.PayloadHolder
import app.media.CustomCommandHandler
import app.media.PlayerHolder
import app.media.SessionConfig
import app.media.CustomAction
import app.media.session2.LazyCommandHolder
import app.media.session2.PlayerCommandHolder
import app.player5.EffectsReporter
import app.player5.EffectsState
import app.player5.VolumeState
import providers.ContextProvider
import resources.ResourceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The playback service: owns the player and its media session, which controllers connect to. */
class PlayerService : MediaSessionService() {

    lateinit var player: ExoPlayer

    var session: MediaSession? = null

    /** The loudness effect: a gain stage in the player's audio sink, which [effects] drives. */
    val gainProcessors = GainProcessorsManager()
    lateinit var effects: EffectsController
    private val effectsScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onCreate() {
        super.onCreate()
        val processor = ScalingAudioProcessor()
        player = ExoPlayer.Builder(this, object : DefaultRenderersFactory(this) {
            override fun buildAudioSink(context: Context, floatOutput: Boolean, playbackParams: Boolean): AudioSink =
                DefaultAudioSink.Builder(context).setAudioProcessors(arrayOf(processor)).build()
        }).build()
        gainProcessors.processors[player.audioSessionId] = processor
        val effectsReporter = EffectsReporter(EventReporter())
        effects = EffectsController(GainProcessorEffect(gainProcessors, EffectsState(), effectsReporter), effectsReporter)
        val volume = VolumeState(1)
        effects.g = volume
        ControlGrantedAction(effects, player.audioSessionId).invoke(true)
        // The effect follows the player's volume state: its flags, and the gain unless the default holds.
        for (flag in listOf(volume.skipSilence, volume.shuffleMode, volume.loopMode)) {
            effectsScope.launch { flag.collect(ControlStateAction(effects, 0)) }
        }
        effectsScope.launch { volume.volume.collect(ControlStateAction(effects, 1)) }
        // The session's custom buttons (previous, next, the dislike and like pairs) and the
        // commands a controller may send.
        val workerContext = object : ContextProvider {}
        val commands = LazyCommandHolder(ResourceProvider(this, workerContext), workerContext)
        val buttons = listOf(commands.extraButton, commands.stubNextButton, commands.undoDislikeButton, commands.dislikeButton, commands.undoLikeButton, commands.likeButton)
            .map { ((it as Lazy<*>).value as CustomAction).button }
        val config = SessionConfig(buttons, PlayerCommandHolder(commands).sessionCommands)
        val callback = PayloadHolder(PlayerHolder(config), lazy { player }, lazy { CustomCommandHandler() }, ReporterProvider(EventReporter()))
        session = MediaSession.Builder(this, player).setCallback(callback).build()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = session

    override fun onDestroy() {
        session?.release()
        session = null
        effectsScope.cancel()
        effects.b.onRelease()
        player.release()
        super.onDestroy()
    }
}
