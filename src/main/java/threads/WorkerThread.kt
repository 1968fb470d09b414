package threads

/** A thread that runs [task] once, e.g. the log writer's loop. */
class WorkerThread(private val task: () -> Any?) : Thread() {
    override fun run() {
        task()
    }
}
