package queue

import kotlinx.coroutines.flow.StateFlow

/** The state of a queue the commands read: its current queue. */
class QueueState(val queue: StateFlow<Any?>)
