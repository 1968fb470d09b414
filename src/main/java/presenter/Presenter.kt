package presenter

import android.os.Handler
import android.os.Looper

/**
 * Sends player events to its listeners: [dispatchEvent] queues an event for the current session and
 * [eventQueue]'s flush delivers the queued ones (TaskDispatcher opcode 7 sends 1028, player released).
 */
class Presenter(@JvmField val handler: Handler = Handler(Looper.getMainLooper())) {
    @JvmField
    var session: Any? = null
    @JvmField
    val listeners = ArrayList<Listener>()
    @JvmField
    val eventQueue = EventQueue(this)

    fun currentSession(): Any? = session

    fun dispatchEvent(session: Any?, eventId: Int, event: SessionRunnable) {
        eventQueue.pending.add(eventId to event)
    }

    fun interface Listener {
        fun onEvent(eventId: Int, event: SessionRunnable)
    }

    class EventQueue(private val owner: Presenter) {
        val pending = ArrayList<Pair<Int, SessionRunnable>>()

        fun flush() {
            val events = ArrayList(pending)
            pending.clear()
            for ((eventId, event) in events) {
                owner.listeners.forEach { it.onEvent(eventId, event) }
            }
        }
    }
}
