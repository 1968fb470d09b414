package command

/** A command the queue's executors carry out (WaveQueueCommandHandler's next and prev). */
interface Command
