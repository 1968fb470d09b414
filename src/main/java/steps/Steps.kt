package steps

import command.QueueStep

/** Drops the current queue. */
class ResetStep : QueueStep

/** Loads the queue the command's task describes. */
class LoadStep : QueueStep

/** Starts playback of the loaded queue. */
object PlayStep : QueueStep

/** Switches between playing and paused. */
class ToggleStep : QueueStep
