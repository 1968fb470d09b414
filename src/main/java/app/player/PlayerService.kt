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

/** The playback service: owns the player and its media session, which controllers connect to. */
class PlayerService : MediaSessionService() {

    lateinit var player: ExoPlayer

    var session: MediaSession? = null

    override fun onCreate() {
        super.onCreate()
        player = ExoPlayer.Builder(this).build()
        val callback = PayloadHolder(PlayerHolder(SessionConfig(emptyList())), lazy { player }, lazy { CustomCommandHandler() }, ReporterProvider(EventReporter()))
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
