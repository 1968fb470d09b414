/*
 * PlaybackProvider variant that carries the snapshot, the current position and a change kind.
 */
package app.playable

internal data class Prepare(
    override val queueState: PlaybackSnapshot,
    val currentPosition: Long,
    val reason: PlaybackChangeKind
) : PlaybackProvider
