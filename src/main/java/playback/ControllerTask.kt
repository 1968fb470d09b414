package playback

/** A controller task run by TaskDispatcher opcode 15. */
fun interface ControllerTask {
    fun execute()
}
