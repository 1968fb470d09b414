package network.client

import app.core.AppHelper
import okhttp3.MediaType
import okio.Buffer
import report.appendNote
import java.io.EOFException

/**
 * Writes a response body into the log: [buffer] holds its bytes, [contentType] gives the charset
 * (UTF-8 when it names none), [contentEncoding] how the bytes are encoded. With [skipBody] only
 * the headers are logged.
 */
class BodyWriter(
    val buffer: Buffer,
    val contentType: MediaType?,
    val contentEncoding: String?,
    val skipBody: Boolean
) {
    /** Appends [body] as text, or a note when it does not look like text. */
    fun write(log: AppHelper, body: Buffer) {
        if (skipBody) return
        if (!isText(body)) {
            appendNote(log, "Binary body of ${body.size} bytes omitted.")
            return
        }
        log.appendMessage(body.readString(contentType?.charset() ?: LoggingInterceptor.UTF8))
    }

    // Text when its first 16 code points hold no control characters other than whitespace.
    private fun isText(body: Buffer): Boolean {
        val prefix = Buffer()
        body.copyTo(prefix, 0, minOf(body.size, 64L))
        try {
            for (i in 0 until 16) {
                if (prefix.exhausted()) break
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) return false
            }
        } catch (e: EOFException) {
            return false
        }
        return true
    }
}
