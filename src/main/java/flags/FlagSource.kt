package flags

/** A flag that can be awaited: [await] returns once it is set. */
fun interface FlagSource {
    suspend fun await()
}
