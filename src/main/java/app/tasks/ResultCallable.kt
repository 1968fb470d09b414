package app.tasks

/** A block that gives a result, run on a handler's thread (PlaybackUtils.postAndWait). */
fun interface ResultCallable<T> {
    fun run(): T
}
