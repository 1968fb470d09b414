/*
 * Player command that carries the playback speed to apply, compared by value as a data class.
 */
package player.command

import app.playable.PlaybackSpeed
import commands.PlayerCommand

data class SetPlaybackSpeedCommand(
    @JvmField val playbackSpeed: PlaybackSpeed
) : PlayerCommand
