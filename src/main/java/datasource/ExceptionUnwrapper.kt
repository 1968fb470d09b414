/*
 * Turns a list of failures collected across attempts into the exception to throw; neither constant
 * ever returns normally, and Init simply rethrows the first failure.
 */
package datasource

import app.track.fetch.SocketTimeoutException2
import errors.toFailureResult
import java.net.SocketTimeoutException

enum class ExceptionUnwrapper : (Any?) -> Any? {
    OnExecution {
        override fun invoke(p1: Any?): Throwable {
            val exceptions = p1 as List<Throwable>
            val filtered = exceptions.mapNotNull {
                it.toFailureResult().firstNotNullOfOrNull { it as? SocketTimeoutException }
            }
            // SocketTimeoutException2 is thrown only when every failure's toFailureResult() holds
            // a SocketTimeoutException, and a single mismatch rethrows the first original failure;
            // an empty list passes this check, and filtered.first() then throws
            // NoSuchElementException.
            if (filtered.size == exceptions.size) {
                throw SocketTimeoutException2(filtered.first())
            }
            throw exceptions.first()
        }
    },
    Init{
        override fun invoke(p1: Any?): Any? {
            throw (p1 as List<Throwable>).first()
        }
    }
}
