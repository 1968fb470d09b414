package logging

import java.io.IOException

/** Logs an I/O failure a retry loop meets before it decides whether to retry. */
object IoErrorLogger {
    @JvmStatic
    fun log(error: IOException) {
        Logger.log(5, "IoErrorLogger", error.message, error)
    }
}
