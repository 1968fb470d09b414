package player

/** An action run by TaskDispatcher opcode 28. */
fun interface Invokable {
    fun invoke()
}
