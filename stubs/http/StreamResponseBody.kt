// Stand-in for OkHttp's internal RealResponseBody: a body over a buffered source, its media type
// read from the Content-Type header value. [flags] is the copy's argument mask, not read.
package http

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okio.BufferedSource

class StreamResponseBody(
    private val contentTypeString: String?,
    private val contentLength: Long,
    private val source: BufferedSource,
    @JvmField val flags: Int,
) : ResponseBody() {
    override fun contentType(): MediaType? = contentTypeString?.toMediaTypeOrNull()

    override fun contentLength(): Long = contentLength

    override fun source(): BufferedSource = source
}
