/*
 * Player command that carries the volume to apply, compared by value as a data class.
 */
package player.command

import app.playable.PlaybackVolume
import commands.PlayerCommand

data class SetVolumeCommand(
    @JvmField val volume: PlaybackVolume
) : PlayerCommand
