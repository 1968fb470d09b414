package retry

/** A checked error carried through a retry loop: the loop rethrows [wrapped] and never retries it. */
class WrappedException(@JvmField val wrapped: Exception) : Exception(wrapped)
