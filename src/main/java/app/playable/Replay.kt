/*
 * PlaybackProvider variant that carries the snapshot, the current position and a replay reason.
 */
package app.playable

import app.replay.ReplayReason

internal data class Replay(
    override val queueState: PlaybackSnapshot,
    val currentPosition: Long,
    val reason: ReplayReason
) : PlaybackProvider
