package app.actions

import app.host.HostClock
import app.queue.QueueStore

/** A queue action on [store], stamped by [clock]; [kind] is the one its caller passes. */
class QueueAction(@JvmField val store: QueueStore, @JvmField val kind: Int, @JvmField val clock: HostClock)
