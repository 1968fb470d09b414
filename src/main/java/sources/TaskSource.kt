package sources

/** The source a request's result comes from: a [task] of the given [kind]. */
class TaskSource(@JvmField val kind: Int, @JvmField val task: Any)
