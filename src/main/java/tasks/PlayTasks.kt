package tasks

import app.media.PlayerDispatchers
import app.player5.PlayerSession
import app.playback2.StreamPlayable
import app.playback2.TrackPlayable
import com.google.android.exoplayer2.source.MediaSource
import java.util.EnumSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import androidx.media3.common.MediaItem as PlayerMediaItem

/**
 * Plays the stream of [source] from [position] (its live edge when null). The session's player is
 * a media3 one, so it is given the stream's address; [flags] are the fade modes of the start.
 */
fun playStreamTask(
    session: PlayerSession,
    source: MediaSource,
    position: Long?,
    playable: StreamPlayable,
    flags: EnumSet<*>,
): suspend CoroutineScope.() -> Unit = {
    val uri = source.mediaItem.localConfiguration!!.uri
    withContext(PlayerDispatchers.get()) {
        val player = session.player
        player.setMediaItem(PlayerMediaItem.Builder().setUri(uri).setMediaId(playable.label()).build())
        if (position != null) player.seekTo(position)
        player.prepare()
        session.stateTracker.setActive(true)
    }
}

/** Plays the player's item of [playable]'s track from [position] (its start when null). */
fun playTrackTask(
    session: PlayerSession,
    playable: TrackPlayable,
    position: Long?,
    flags: EnumSet<*>,
): suspend CoroutineScope.() -> Unit = {
    withContext(PlayerDispatchers.get()) {
        val player = session.player
        if (position != null) player.seekTo(position)
        player.prepare()
        session.stateTracker.setActive(true)
    }
}
