package presenter

/** An event of [session], delivered to a Presenter's listeners. */
class SessionRunnable(@JvmField val session: Any?)
