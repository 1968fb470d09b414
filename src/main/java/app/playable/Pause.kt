/*
 * PlaybackProvider variant that carries the queue snapshot and current position.
 */
package app.playable

internal data class Pause(
    override val queueState: PlaybackSnapshot,
    val currentPosition: Long
) : PlaybackProvider
