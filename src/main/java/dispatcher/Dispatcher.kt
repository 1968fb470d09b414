package dispatcher

/** Takes an action and runs it, now or later. */
fun interface Dispatcher {
    fun dispatch(action: Any)
}
