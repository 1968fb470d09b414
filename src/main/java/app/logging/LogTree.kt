package app.logging

import android.os.Process
import timber.log.Timber

/** The base of the app's Timber trees. */
abstract class LogTree : Timber.Tree() {

    companion object {
        /** The process id, written at the head of each line. */
        @JvmField
        val pid: Int = Process.myPid()
    }
}
