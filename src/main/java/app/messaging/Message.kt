package app.messaging

/** A message a MessageSender sends; its payload is queued on the sender's outbox. */
interface Message {
    fun payload(): Any?
}
