/*
 * PlaybackProvider variant that pairs the queue snapshot with a playback speed.
 */
package app.playable

internal data class SetPlaybackSpeed(
    override val queueState: PlaybackSnapshot,
    val speed: PlaybackSpeed,
) : PlaybackProvider
