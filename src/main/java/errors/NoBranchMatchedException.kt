package errors

/** No branch of a when over a closed set of kinds matched the value given. */
class NoBranchMatchedException(@JvmField val kind: Int) : RuntimeException()
