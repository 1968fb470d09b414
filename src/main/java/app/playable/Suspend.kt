/*
 * PlaybackProvider variant that carries the snapshot and current position, with no reason.
 */
package app.playable

internal data class Suspend(
    override val queueState: PlaybackSnapshot,
    val currentPosition: Long
) : PlaybackProvider
