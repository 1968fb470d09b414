package exceptions

import java.io.IOException

/** A call that failed on the network, with what failed. */
class NetworkFailureException(@JvmField val failure: Any?) : IOException(failure.toString())
