/*
 * Player command that asks for a replay and carries its reason, which defaults to Other.
 */
package player.command

import app.replay.ReplayReason
import commands.PlayerCommand

data class ReplayCommand(
    @JvmField val reason: ReplayReason = ReplayReason.Other
) : PlayerCommand
