package app.playerstate

import androidx.media3.common.Player
import app.media.CustomAction
import androidx.media3.session.SessionCommand
import app.media.session2.LazyCommandHolder
import app.media.session2.PlayerCommandHolder
import app.playable.PlaybackSnapshot
import app.playback8.PlaybackStateWithMeta

// What PlayerStateMapper reads under other names than its sources give them.

/** The load stages the mapper turns into media3 playback states. */
typealias LoadState = app.playable.LoadState

internal val PlaybackStateWithMeta.queue get() = queueState
internal val PlaybackStateWithMeta.loadState get() = playerState
internal val PlaybackStateWithMeta.cachedMetadata get() = cachedMediaMetadata

internal fun PlaybackSnapshot.currentPlayable() = playable

/** Player.Commands.Builder.removeIf, as the mapper's lowered code calls it. */
internal fun Player.Commands.Builder.a(command: Int, remove: Boolean) = removeIf(command, remove)

/** Player.Commands.contains, as the mapper's lowered code calls it. */
internal fun Player.Commands.a(command: Int) = contains(command)

internal val PlayerCommandHolder.baseSessionCommands get() = sessionCommands

internal val PlayerCommandHolder.commandSet get() = SessionCommandSet(commandSource)

/**
 * The session's custom commands and buttons, read from the holder's lazies: the alternative
 * previous/next are seek backward/forward, the plain previous/next are stubs, and the liked and
 * disliked ones undo a like or dislike.
 */
internal class SessionCommandSet(private val holder: LazyCommandHolder) {
    private fun command(value: Any) = (value as Lazy<*>).value as SessionCommand
    private fun button(value: Any) = ((value as Lazy<*>).value as CustomAction).button

    val alternativePreviousCommand get() = command(holder.seekBackwardCommand)
    val alternativePreviousButton get() = button(holder.seekBackwardButton)
    val alternativeNextCommand get() = command(holder.seekForwardCommand)
    val alternativeNextButton get() = button(holder.seekForwardButton)
    val previousCommand get() = command(holder.extraCommand)
    val previousButton get() = button(holder.extraButton)
    val nextCommand get() = command(holder.stubNextCommand)
    val nextButton get() = button(holder.stubNextButton)
    val likeCommand get() = command(holder.likeCommand)
    val likeButton get() = button(holder.likeButton)
    val likedCommand get() = command(holder.undoLikeCommand)
    val likedButton get() = button(holder.undoLikeButton)
    val dislikeCommand get() = command(holder.dislikeCommand)
    val dislikeButton get() = button(holder.dislikeButton)
    val dislikedCommand get() = command(holder.undoDislikeCommand)
    val dislikedButton get() = button(holder.undoDislikeButton)
}
