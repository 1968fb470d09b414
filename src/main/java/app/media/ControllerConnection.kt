package app.media

/** A controller's connection to a session, ended by TaskDispatcher opcode 12. */
fun interface ControllerConnection {
    fun disconnect()
}
