/*
 * PlaybackProvider variant that holds only the queue snapshot, with no position.
 */
package app.playable

internal data class Play(override val queueState: PlaybackSnapshot) : PlaybackProvider
