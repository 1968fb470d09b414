/*
 * PlaybackProvider variant that carries the snapshot, the current position and a stop reason.
 */
package app.playable

internal data class Stop(
    override val queueState: PlaybackSnapshot,
    val currentPosition: Long,
    val reason: StopReason
) : PlaybackProvider
