package service

import android.os.Bundle

/** The state of a [ServiceHolder]; [restorer] applies a saved bundle to it. */
class ServiceState(@JvmField val restorer: Restorer) {
    fun interface Restorer {
        fun restore(savedState: Bundle?)
    }
}
