package app.messaging

/** A command: its content goes to the dispatcher's sendCommand. */
class CommandMessage(val content: Any?) : Message {
    override fun payload(): Any? = content
}
