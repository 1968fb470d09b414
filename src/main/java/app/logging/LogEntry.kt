package app.logging

import android.util.Log
import java.util.Date

/**
 * One log call of [tree], made into its line only when the writer thread asks for it, so that
 * FileLogTree.ISO_FORMAT is used by that thread alone. The time is the time of the call.
 */
class LogEntry(
    val tree: FileLogTree,
    val priority: Int,
    val threadId: Long,
    val tag: String?,
    val message: String,
    val t: Throwable?,
) : () -> Any? {

    val time = System.currentTimeMillis()

    override fun invoke(): Any? {
        // The fields of DispatchingLogTree's lines, led by the time: "2026-01-02T10:00:00+03:00
        // 123 7 W Net timeout", then the stack trace of the throwable, if any.
        val line = "${FileLogTree.ISO_FORMAT.format(Date(time))} ${LogTree.pid} $threadId ${LogTree.level(priority)} ${tag ?: "nonetag"} $message\n"
        return if (t == null) line else line + Log.getStackTraceString(t) + "\n"
    }
}
