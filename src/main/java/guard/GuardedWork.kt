package guard

/** A unit of work that its runner executes inside its guard. */
fun interface GuardedWork {
    fun execute(): Any?
}
