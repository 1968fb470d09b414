package app.playercommands

import commands.PlayerCommand

/** Command to make the item at [index] the queue's current one. */
data class SetQueuePositionCommand(
    @JvmField val index: Int
) : PlayerCommand
