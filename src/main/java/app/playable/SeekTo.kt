/*
 * PlaybackProvider variant that carries the snapshot, the current position and the seek target.
 */
package app.playable

internal data class SeekTo(
    override val queueState: PlaybackSnapshot,
    val currentPosition: Long,
    val seekPosition: Long
) : PlaybackProvider
