package app.player

import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import app.analytics.EventReporter
import app.analytics.ReporterProvider
import app.dispatch5.PayloadHolder
import app.media.CustomCommandHandler
import app.media.PlayerHolder
import app.media.SessionConfig
import app.media.CustomAction
import app.media.session2.LazyCommandHolder
import app.media.session2.PlayerCommandHolder
import providers.ContextProvider
import resources.ResourceProvider

/** The playback service: owns the player and its media session, which controllers connect to. */
class PlayerService : MediaSessionService() {

    lateinit var player: ExoPlayer

    var session: MediaSession? = null

    override fun onCreate() {
        super.onCreate()
        player = ExoPlayer.Builder(this).build()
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
        player.release()
        super.onDestroy()
    }
}
