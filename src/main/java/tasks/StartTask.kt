package tasks

import options.StartOptions

/**
 * Starts a queue from a request; onStarted gets the request id of the start that happened,
 * onFailed the error that stopped it.
 */
class StartTask(
    val options: StartOptions,
    val request: Any,
    val onStarted: (String) -> Unit,
    val onFailed: (Throwable) -> Unit,
)
