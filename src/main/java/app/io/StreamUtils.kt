package app.io

import android.util.Log
import java.io.Closeable
import java.io.IOException
import java.io.InputStream

/** Reads a cached settings file whole, and closes streams without throwing. */
object StreamUtils {

    fun readToString(input: InputStream): String = input.bufferedReader().readText()

    /** A failed close is logged with [message] and swallowed. */
    fun closeOrLog(closeable: Closeable?, message: String) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", message, e)
        }
    }
}
