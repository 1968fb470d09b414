package app.messaging

/** Sends a message's content by its type. */
interface MessageDispatcher {
    suspend fun sendCommand(content: Any?)

    suspend fun sendNotice(content: Any?)
}
