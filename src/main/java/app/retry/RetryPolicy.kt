package app.retry

/** The player's retry policy, picked by [kind] (AppBindingsModule binds a kind-1 one). */
class RetryPolicy(@JvmField val kind: Int)
