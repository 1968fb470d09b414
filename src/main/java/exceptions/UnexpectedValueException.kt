package exceptions

/** Thrown where a switch meets a value it has no branch for. */
class UnexpectedValueException(val value: Int) : RuntimeException("unexpected value $value")
