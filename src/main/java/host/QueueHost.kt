package host

/** What hosts queue starts: the starter (a Lazy) and the screen's meta. */
class QueueEnvironment(val queueStarter: Any, val meta: Any)

/** The place a queue is started from. */
class QueueHost(val environment: QueueEnvironment)
