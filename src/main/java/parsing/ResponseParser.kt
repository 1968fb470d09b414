package parsing

import app.json.JsonStackReader
import java.io.IOException

/**
 * The parser a request's response is read with, picked by [kind]; a JSON parser reads a value from
 * a [JsonStackReader] and overrides one of [readFromJson] and [parseFromReader].
 */
open class ResponseParser(@JvmField val kind: Int = 0) {

    /** The value the reader is at. */
    open fun readFromJson(jsonReader: JsonStackReader): Any? = parseFromReader(jsonReader)

    /** The value the reader is at, as an element adapter reads it. */
    @Throws(IOException::class)
    open fun parseFromReader(stackReader: JsonStackReader): Any? = readFromJson(stackReader)
}
