package app.ui.grid

/** Where the player state reads the queue from. */
interface QueueSource
