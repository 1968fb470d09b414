package media.cache

import J2.o0_2

class ConditionLock : o0_2 {
    /**
     * A private monitor, so no outside code can wait on it or notify it.
     */
    private val lock = Any()

    // Wakes every thread waiting on the lock once the flag turns false.
    override fun g(released: Boolean) {
        synchronized(lock) {
            // A true flag leaves waiting threads blocked.
            if (!released) {
                (lock as java.lang.Object).notifyAll()
            }
        }
    }
}
