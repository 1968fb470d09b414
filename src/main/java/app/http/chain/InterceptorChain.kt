package app.http.chain

/** The player services' interceptors, in the order they were added. */
class InterceptorChain {
    @JvmField
    val interceptors = ArrayList<Any?>()

    fun add(interceptor: Any?) {
        interceptors.add(interceptor)
    }
}
