package parsing

import app.json.JsonStackReader
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

/**
 * The parser a request's response is read with, picked by [kind]; the JSON adapters (the
 * download-format parsers, the array adapter) are built without one and read the JSON themselves.
 */
open class ResponseParser(@JvmField val kind: Int) {

    constructor() : this(0)

    /** Reads [inputStream] in the platform default charset; the stream is not closed here. */
    @Throws(IOException::class)
    fun readFromStream(inputStream: InputStream): Any? =
        readFromJson(JsonStackReader(BufferedReader(InputStreamReader(inputStream))))

    /** The value read at the reader's position; each adapter reads its own (no kind's body is in the source). */
    @Throws(IOException::class)
    open fun readFromJson(jsonReader: JsonStackReader): Any? =
        throw UnsupportedOperationException("no JSON reading for parser kind $kind")
}
