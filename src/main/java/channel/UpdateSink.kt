package channel

/** Takes the updates MviewObserver mode 1 offers. */
fun interface UpdateSink<T> {
    fun offer(value: T)
}
