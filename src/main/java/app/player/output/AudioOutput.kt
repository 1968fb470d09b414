package app.player.output

/** The audio output of the player's graph, as the player host takes it. */
interface AudioOutput
