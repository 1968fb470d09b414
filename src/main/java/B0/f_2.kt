package B0

/** Kotlin's NoWhenBranchMatchedException: a value no branch of a `when` covers. */
class f_2(@Suppress("UNUSED_PARAMETER") kind: Int) : NoWhenBranchMatchedException()
