package session

/** An open session; close() ends it. */
fun interface Session {
    fun close()
}
