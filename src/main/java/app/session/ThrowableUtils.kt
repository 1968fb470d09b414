package app.session

object ThrowableUtils {

    /** Returns a value that must be there; null means an impossible state. */
    @JvmStatic
    fun checkState(value: Any?): Any = value ?: throw IllegalStateException()
}
