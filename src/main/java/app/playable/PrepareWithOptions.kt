/*
 * PrepareCommand that bundles the snapshot, play-when-ready and mute flags, and an optional start
 * position.
 */
package app.playable

data class PrepareWithOptions(
    val queueState: PlaybackSnapshot,
    val playWhenReady: Boolean,
    val reason: PlaybackChangeKind,
    val mute: Boolean,
    val initialPosition: Long?,
) : PrepareCommand
