package view

/** Callbacks queued for a view; [flush] runs the queued ones in order (TaskDispatcher opcode 6). */
class ViewCallbacks {
    @JvmField
    val pending = ArrayList<Runnable>()

    companion object {
        @JvmStatic
        fun flush(callbacks: ViewCallbacks) {
            val queued = synchronized(callbacks.pending) {
                ArrayList(callbacks.pending).also { callbacks.pending.clear() }
            }
            queued.forEach { it.run() }
        }
    }
}
