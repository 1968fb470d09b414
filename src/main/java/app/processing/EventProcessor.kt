package app.processing

import app.model.Event

/** Processes the events collected from a flow (ActionHandler kind 7). */
fun interface EventProcessor {
    suspend fun process(event: Event)
}
