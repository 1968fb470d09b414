package app.queue

import app.host.HostSession

/** The queue store shared by the hosts of the user's session, as the core components take it. */
class MultiHost(@JvmField val store: QueueStore, @JvmField val session: Lazy<HostSession>)
