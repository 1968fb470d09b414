package app.media

import androidx.media3.session.CommandButton
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommands

/**
 * How the media session is shown to controllers: the custom buttons sent to each one on connect,
 * and the session commands (session2.PlayerCommandHolder's) that a controller may send.
 */
class SessionConfig(
    val customLayout: List<CommandButton>,
    val sessionCommands: SessionCommands = MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS,
)
