package app.media

import androidx.media3.session.CommandButton
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommands
import app.matrix.MediaItem
import app.matrix.Timeline
import app.matrix.TrackParams

/**
 * How the media session is shown to controllers: the custom buttons sent to each one on connect,
 * and the session commands (session2.PlayerCommandHolder's) that a controller may send; PlayerService
 * keeps both to what PlayerStateMapper gives for what plays.
 */
class SessionConfig(
    var customLayout: List<CommandButton>,
    var sessionCommands: SessionCommands = MediaSession.ConnectionResult.DEFAULT_SESSION_COMMANDS,
) {
    // The player side of the session, as its controller tasks (EventTaskAdapter) drive it.

    /** The player commands allowed, by their numbers. */
    @JvmField
    val availableCommands: MutableSet<Int> = HashSet()

    /** The player's items; the first is the current one. */
    @JvmField
    val items: MutableList<MediaItem> = ArrayList()

    /** The track selection a controller set last. */
    @JvmField
    var trackParams: TrackParams? = null

    fun isCommandAvailable(command: Int) = command in availableCommands

    fun getTimeline() = Timeline(items.toList())

    fun removeItem(index: Int) {
        items.removeAt(index)
    }

    fun getCurrentItem(): MediaItem? = items.firstOrNull()

    fun setTrackParams(params: TrackParams) {
        trackParams = params
    }
}
