package app.player

import commands.PlayerCommand

/** Command to return a reordered queue to its original position, the item at [index]. */
data class SetOriginalPositionCommand(
    @JvmField val index: Int
) : PlayerCommand
