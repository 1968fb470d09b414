/*
 * PlaybackProvider variant that pairs the queue snapshot with a playback volume.
 */
package app.playable

internal data class SetPlaybackVolume(
    override val queueState: PlaybackSnapshot,
    val volume: PlaybackVolume,
) : PlaybackProvider
