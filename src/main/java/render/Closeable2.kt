package render

/** Something closed by TaskDispatcher opcode 5. */
fun interface Closeable2 {
    fun close()
}
