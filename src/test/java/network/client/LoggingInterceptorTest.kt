/*
 * Puts LoggingInterceptor in front of a fake interceptor that answers without any network and
 * collects each logged entry into a list. The first test checks that the request and response
 * entries share one RID. It also checks that a gzipped body is shown decoded in the log while the
 * caller still receives the original compressed bytes. The second test checks that a thrown
 * IOException is logged as a failure and still reaches the caller.
 */
package network.client

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.GzipSink
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException

class LoggingInterceptorTest {

    /**
     * The second interceptor never calls proceed, so `reply` supplies the response. Because
     * LoggingInterceptor is added first, it wraps that reply.
     */
    private fun client(lines: MutableList<String>, reply: (Request) -> Response) =
        OkHttpClient.Builder().addInterceptor(LoggingInterceptor { line: String -> lines.add(line) })
            .addInterceptor { chain -> reply(chain.request()) }.build()

    @Test
    fun logsRequestAndGzippedResponseUnderOneIdAndLeavesTheBodyReadable() {
        val lines = mutableListOf<String>()
        // use() closes the gzip sink, which writes the gzip trailer before the bytes are read out.
        val gzipped = Buffer().also { out -> GzipSink(out).buffer().use { it.writeUtf8("{\"ok\":1}") } }
        val sent = gzipped.readByteString()
        val body = client(lines) {
            Response.Builder().request(it).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .header("Content-Encoding", "gzip")
                .body(sent.toResponseBody("application/json".toMediaType())).build()
        }.newCall(Request.Builder().url("http://localhost/a").build()).execute().body!!.bytes()

        // The id is eight uppercase hex digits, taken from the request entry and required again in
        // the response entry.
        val id = Regex("RID\\(([0-9A-F]{8})\\)").find(lines[0])!!.groupValues[1]
        assertTrue(lines[0], lines[0].contains("--> GET http://localhost/a http/1.1 (no body)"))
        assertTrue(lines[1], lines[1].startsWith("RID($id) <-- 200 OK GET http://localhost/a"))
        // Each response entry holds a whole multi-line block, with the decoded JSON between the
        // body marker and the end marker.
        assertTrue(lines[1], lines[1].contains("-- BODY --\n{\"ok\":1}\n<-- END HTTP"))
        // The caller gets exactly the compressed bytes that were sent. No later interceptor sits
        // in the chain to decompress them, so this shows the logger left the body unread for the
        // caller.
        assertEquals(sent, okio.ByteString.of(*body))
    }

    @Test
    fun logsAFailedCallAndRethrows() {
        val lines = mutableListOf<String>()
        val error = runCatching {
            client(lines) { throw IOException("refused") }.newCall(Request.Builder().url("http://localhost/").build()).execute()
        }.exceptionOrNull()
        assertTrue(error is IOException)
        // Entry 0 is the request, so the failure is entry 1 and carries the exception's class and
        // message.
        assertTrue(lines[1], lines[1].endsWith("<-- HTTP FAILED: java.io.IOException: refused"))
    }
}
