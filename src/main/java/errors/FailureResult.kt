package errors

/** The error first, then each cause in turn. */
fun Throwable.toFailureResult(): Sequence<Throwable> = generateSequence(this) { it.cause }
