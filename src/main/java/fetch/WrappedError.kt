package fetch

/** A checked error carried through a fetch call's retries: they rethrow [error] and never retry it. */
class WrappedError(@JvmField val error: Exception) : Exception(error)
