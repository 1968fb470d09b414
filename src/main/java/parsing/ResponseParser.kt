package parsing

import app.json.JsonStackReader
import java.io.IOException

/**
 * The parser a request's response is read with, picked by [kind]; the JSON adapters (the
 * download-format parsers, the array adapter) are built without one and read the JSON themselves.
 */
open class ResponseParser(@JvmField val kind: Int) {

    constructor() : this(0)

    /** The value read at the reader's position; each adapter reads its own (no kind's body is in the source). */
    @Throws(IOException::class)
    open fun readFromJson(jsonReader: JsonStackReader): Any? =
        throw UnsupportedOperationException("no JSON reading for parser kind $kind")
}
