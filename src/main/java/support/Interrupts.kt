package support

import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketTimeoutException

/** An I/O failure caused by interrupting the thread ends the work as an InterruptedException. */
fun throwIfInterrupted(error: IOException) {
    if (Thread.interrupted() || (error is InterruptedIOException && error !is SocketTimeoutException)) {
        throw InterruptedException(error.message).apply { initCause(error) }
    }
}
