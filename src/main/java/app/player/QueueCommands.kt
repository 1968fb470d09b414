package app.player

import command.Command

/** Moves the wave queue to its next item. */
data object NextCommand : Command

/** Moves the wave queue to its previous item. */
data object PrevCommand : Command
