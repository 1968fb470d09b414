package logfile

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/** A log file opened for appending; [open] (re)opens it after a failed write. */
class ActiveFile(val file: File) {
    var isOpen = false
    var fileStream: FileOutputStream? = null
    var outputStream: OutputStream? = null

    fun open(): Boolean = try {
        fileStream?.close()
        fileStream = FileOutputStream(file, true).also { outputStream = it }
        true
    } catch (e: java.io.IOException) {
        false
    }
}
