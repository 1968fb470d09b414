package app.media

/** A media controller whose pending commands TaskDispatcher opcode 9 drops. */
fun interface MediaController {
    fun clearPending()
}
