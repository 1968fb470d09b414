package Ka

/** The context an error handler is made for (PayloadHolder kind 4 passes it through). */
interface a_2

/** An error handler: told whether the error counts as handled so far, answers whether it handles it. */
fun interface w0_2 {
    suspend fun a(handled: Boolean, error: Exception): Boolean
}

/** An error-handling rule: makes its handler for a context. */
fun interface X_2 {
    fun a(context: a_2?): w0_2
}

/** Error handling set up for one owner: the shared rule [a] and the rule [b] picks per target. */
class Z_2(@JvmField val a: X_2, @JvmField val b: (Any) -> X_2)
