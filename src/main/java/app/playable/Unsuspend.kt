/*
 * PlaybackProvider variant that holds only the queue snapshot, with no position or reason.
 */
package app.playable

internal data class Unsuspend(
    override val queueState: PlaybackSnapshot
) : PlaybackProvider
