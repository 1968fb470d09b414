package service

import android.os.Bundle

/** Holds the state saved for [serviceState] until its restorer applies it (TaskDispatcher opcode 1). */
class ServiceHolder(@JvmField val serviceState: ServiceState) {
    @JvmField
    var savedState: Bundle? = null
}
