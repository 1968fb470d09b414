package app.session

import java.io.PrintWriter
import java.io.StringWriter

object ThrowableUtils {

    /** Returns a value that must be there; null means an impossible state. */
    @JvmStatic
    fun checkState(value: Any?): Any = value ?: throw IllegalStateException()

    @JvmStatic
    fun stackTraceString(error: Throwable): String {
        val writer = StringWriter()
        error.printStackTrace(PrintWriter(writer))
        return writer.toString()
    }
}
