package app.logging

import android.os.Process
import android.util.Log
import timber.log.Timber

/** The base of the app's Timber trees. */
abstract class LogTree : Timber.Tree() {

    companion object {
        /** The process id, written at the head of each line. */
        @JvmField
        val pid: Int = Process.myPid()

        /** The one-letter priority of a line ("UNKNOWN" for a priority Log doesn't name). */
        @JvmStatic
        fun level(priority: Int): String = when (priority) {
            Log.VERBOSE -> "V"
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            Log.ASSERT -> "A"
            else -> "UNKNOWN"
        }
    }
}
