package futureutil

import future.ResultFuture

object FutureUtil {
    /** A future already holding [value]. */
    @JvmStatic
    fun immediate(value: Any?) = ResultFuture(value)
}
