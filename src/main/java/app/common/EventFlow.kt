package app.common

import kotlinx.coroutines.flow.Flow

/** A flow of one-off events for a screen. */
class EventFlow(upstream: Flow<Any?>) : Flow<Any?> by upstream
