package app.switching

import app.modes.Mode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Switches between a preferred and a fallback instance as availability changes (ActionHandler
 * kind 2): [current] is attached to [target], and [blocked] tells whether any condition keeps the
 * pending index from being selected automatically.
 */
class Switcher(
    val tag: String,
    val preferred: Instance,
    val fallback: Instance,
    var current: Instance,
    val conditions: List<Condition>,
    val listener: Listener,
) {
    var target: Any? = null
    val blocked = MutableStateFlow(false)

    /** One of the instances switched between. */
    interface Instance {
        val mode: String
        val available: StateFlow<Boolean>
        val pendingIndex: Int?

        fun release()

        fun attach(target: Any)
    }

    /** A condition that, while active, blocks automatic selection. */
    fun interface Condition {
        fun active(): StateFlow<Boolean>
    }

    /** Told of an index selected. */
    fun interface Listener {
        fun onSelected(index: Int, mode: Mode)
    }
}
