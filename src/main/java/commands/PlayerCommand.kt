package commands

/** Marks a command sent to the player (replay, speed, volume …). */
interface PlayerCommand
