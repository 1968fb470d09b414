package command

/** One stage of a queue command (reset, load, play, toggle), run in the order the command lists. */
interface QueueStep
