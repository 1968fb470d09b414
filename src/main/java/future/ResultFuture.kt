package future

/** The result of a session request, once it is in. */
class ResultFuture(@JvmField val value: Any?)
