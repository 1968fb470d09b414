package app.queue2

import kotlinx.coroutines.flow.Flow

/** The queue's stream, as ConfigBundle maps it into its session stream. */
class QueueHolder(@JvmField val queue: Flow<Any?>)
