package errors

/** The failed check MviewObserver reports: a view whose tables changed without an invalidate. */
class Placeholder(message: String) : IllegalStateException(message)
