/*
 * Pairs a playable with its player state and its play-when-ready and mute flags.
 */
package app.playable

data class PlaybackEvent(
    val playable: Playable,
    val state: PlayerState2,
    val playWhenReady: Boolean,
    val muted: Boolean
)
