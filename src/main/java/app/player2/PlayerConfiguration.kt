/*
 * Immutable settings handed to a player: the item to play, the start position, speed, mute, fade,
 * and whether playback starts at once.
 */
package app.player2

import app.playable.Identifiable
import app.playable.PlaybackSpeed
import app.playable.Playable
import audio.Fade
import java.util.EnumSet

data class PlayerConfiguration(
    val playable: Playable,
    val playWhenReady: Boolean,
    val mute: Boolean,
    val currentPosition: Long,
    val speed: PlaybackSpeed,
    val playbackEntity: Identifiable,
    val fade: Fade,
    val type: EnumSet<*>
)
