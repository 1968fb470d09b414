/*
 * Logs each HTTP exchange that passes through an OkHttp interceptor chain as two text blocks sent
 * to the supplied logger. intercept first tags a copy of the request with a RequestTag holding a
 * hex sequence number and logs the request line. It then proceeds with the tagged request and
 * times it. The response block adds the status, URL, elapsed milliseconds and, when a body exists,
 * a decoded copy of the body written through BodyWriter. Failures from proceeding are logged and
 * rethrown, while body-decoding problems become notes in the log text and the response is returned
 * untouched.
 */
package network.client

import okhttp3.Interceptor.Chain as L_2
import okhttp3.Connection as p_2
import callback.ActionFunction
import app.network.util.EncodingUtils.Companion.describeBody
import okhttp3.Protocol as F_2
import okhttp3.RequestBody as I_2
import okhttp3.Response as K_2
import okhttp3.HttpUrl as y_2
import okhttp3.Interceptor as z_2
import logging.Logger2
import report.appendNote
import com.google.common.io.Closeables.closeQuietly
import strings.fixedWidth
import app.core.AppHelper
import tracing.logPrefix
import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream

/**
 * Logs requests and responses, tagging each request with a sequential id.
 */
internal class LoggingInterceptor(val logger: ActionFunction) : z_2 {

  companion object {
    @JvmField
    val UTF8: Charset = Charset.forName("UTF-8")
  }

  override fun intercept(chain: L_2): K_2 {
    val requestHolder = chain.request().newBuilder()
    // Ids come from a shared counter formatted as uppercase hex; the 26th increment yields "1A",
    // which is then passed to fixedWidth with width 8.
    val rid = Integer.toHexString(RequestTag.counter.incrementAndGet()).uppercase(Locale.ROOT)
    requestHolder.tag(RequestTag::class.java, RequestTag(fixedWidth(8, rid)))
    val effectiveRequest: okhttp3.Request = requestHolder.build()

    val sb = StringBuilder(100)

    // chain.connection() is null for application interceptors, which is why the protocol falls
    // back to HTTP_1_1 below.
    val exchange = chain.connection() as p_2?
    val cnx = exchange

    val protocol: F_2 = cnx?.let { it.protocol() } ?: F_2.HTTP_1_1

    val requestLine = "${effectiveRequest.method} ${effectiveRequest.url}"
    val requestBody = effectiveRequest.body as I_2?
    sb.appendLine("${logPrefix(effectiveRequest)} --> $requestLine $protocol ${if (requestBody == null) "(no body)" else describeBody(requestBody.contentLength(), requestBody.contentType())}")
    sb.appendLine("${logPrefix(effectiveRequest)} --> END $requestLine")

    // Emit it somewhere.
    logger.invoke(sb.toString())

    // Log the response.
    val t1 = System.nanoTime()
    val response: K_2

    try {
      // The tagged request is sent instead of chain.request(), so the RequestTag travels with the
      // call.
      response = chain.proceed(effectiveRequest)
    } catch (e: Exception) {
      logger.invoke("${logPrefix(effectiveRequest)} <-- HTTP FAILED: $e")
      // Rethrowing keeps the failure visible to the caller; this interceptor only adds the log
      // line.
      throw e
    }

    val t2 = System.nanoTime()
    val elapsedNanos = t2 - t1

    // The conversion truncates, so a call of 1,999,999 ns is logged as 1ms.
    val elapsedMillis = TimeUnit.NANOSECONDS.toMillis(elapsedNanos)

    AppHelper(7).apply {
      val responseRequest = response.request
      val status = "${response.code} ${response.message} ${responseRequest.method}"
      val body = response.body
      appendLine("${logPrefix(responseRequest)} <-- $status ${responseRequest.url} (${elapsedMillis}ms) ${if (body != null) describeBody(body.contentLength(), body.contentType()) else "(no body)"}")

      // Try to get more information from a response.
      if (body != null) {
        requireNotNull(body) { "Can't create body writer for response with no body." }
        val source = body.source()

        // Requesting Long.MAX_VALUE makes okio read the whole body, up to end of stream, into the
        // source buffer, so the body can be inspected while the caller still reads it from that
        // same buffer.
        source.request(Long.MAX_VALUE)
        val buffer = source.buffer

        val decoder = BodyWriter(buffer, body.contentType(), response.header("Content-Encoding"), false)
        appendLine("-- BODY --")
        val contentEncoding = decoder.contentEncoding
        val isGzip = "gzip".equals(contentEncoding, ignoreCase = true)
        if (contentEncoding == null || "identity".equals(contentEncoding, ignoreCase = true)) {
          // Identity encoding.
          decoder.write(this, decoder.buffer.clone())
        } else if (isGzip) {
          // GZIPed thing.
          val gzippedBuffer = decoder.buffer.clone()
          if (gzippedBuffer.size >= 2L) {
            val gzipHeader = okio.Buffer()
            // copyTo copies the first two bytes without removing them from gzippedBuffer, which is
            // then decompressed from its start.
            gzippedBuffer.copyTo(gzipHeader, 0L, 2L)
            val bytes = gzipHeader.readByteArray(gzipHeader.size)
            // GZIP magic header 0x1f 0x8b.
            if (bytes[0] == 31.toByte() && bytes[1] == (-117).toByte()) {
              val transformFrom = okio.Buffer()
              var stream: GZIPInputStream? = null
              try {
                stream = GZIPInputStream(gzippedBuffer.inputStream())
                transformFrom.readFrom(stream)
                decoder.write(this, transformFrom)
              } catch (e: IOException) {
                // A decode error does not abort the exchange: it is logged, noted in the text, and
                // the block still ends with END HTTP.
                Logger2.log(6, null, "Failed to decode gzipped body buffer.", e)
                appendNote(this, "Failed to decode gzipped body buffer.")
              } finally {
                stream?.let { closeQuietly(it) }
              }
            } else {
              appendNote(this, "Content-encoding is GZIP, but the GZIP magic header is missing.")
            }
          } else {
            appendNote(this, "Content-encoding is GZIP, but the GZIP magic header is missing.")
          }
        } else {
          // Encodings other than identity and gzip are not decoded; only this note is added.
          appendNote(this, "Body with unknown encoding '$contentEncoding'.")
        }
      }

      // Print the end.
      appendLine("<-- END HTTP")
      logger.invoke((builder as StringBuilder).toString())
    }

    // The response is returned as received, because the logging only read from clones.
    return response
  }
}
