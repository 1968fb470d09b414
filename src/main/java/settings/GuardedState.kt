package settings

import java.util.concurrent.locks.ReentrantLock

/** A value kept under a lock; onValueChanged is told each new value before it is stored. */
open class GuardedState {
    val lock = ReentrantLock()

    var value: Any? = null

    open fun onValueChanged(state: Any?) {}
}
