/*
 * Decides whether a playback node counts as settled: an active node whose playable is not NONE, or
 * any stopped node; a pending node never counts.
 */
package app.playback.core

import app.playable.Playable
import app.playback4.ActiveState
import app.playback4.Node2
import app.playback4.PendingState
import app.playback4.StoppedState

class PlaybackStateCheck {
    fun check(node: Node2): Boolean =
        when (node) {
            is ActiveState -> node.state.playable != Playable.NONE
            PendingState -> false
            is StoppedState -> true
            else -> throw NoWhenBranchMatchedException()
        }

}
