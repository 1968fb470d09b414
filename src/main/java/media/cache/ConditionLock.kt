package media.cache

import androidx.media3.common.Player

class ConditionLock : Player.Listener {
    /**
     * A private monitor, so no outside code can wait on it or notify it.
     */
    private val lock = Any()

    // Wakes every thread waiting on the lock once the flag turns false.
    override fun onIsLoadingChanged(released: Boolean) {
        synchronized(lock) {
            // A true flag leaves waiting threads blocked.
            if (!released) {
                (lock as java.lang.Object).notifyAll()
            }
        }
    }
}
