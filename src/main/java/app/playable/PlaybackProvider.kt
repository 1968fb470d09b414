/*
 * Exposes the current playback snapshot through its queueState property.
 */
package app.playable

interface PlaybackProvider {
    val queueState: PlaybackSnapshot
}
