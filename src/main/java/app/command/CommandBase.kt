package app.command

import commands.PlayerCommand

/** A media-session command as its executors take it: a player command, or none. */
typealias CommandBase = PlayerCommand?
