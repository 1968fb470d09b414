package app.json

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import timber.log.Timber
import java.io.BufferedReader
import java.io.Closeable
import java.util.LinkedList

class JsonStackReader(
    reader: BufferedReader
) : Closeable {
    /**
     * One entry per object opened through tryBeginObject; endObject pops one.
     */
    @JvmField val scopes: LinkedList<JsonToken> = LinkedList()
    @JvmField val reader: JsonReader = JsonReader(reader)

    override fun close() {
        return reader.close()
    }

    /**
     * Never throws: on failure the error is logged, the value is skipped and false is returned, so
     * no scope is pushed.
     */
    fun tryBeginObject(): Boolean {
        return try {
            reader.beginObject()
            scopes.push(JsonToken.BEGIN_OBJECT)
            true
        } catch (e: Throwable) {
            Timber.e(e)
            reader.skipValue()
            false
        }
    }

    fun hasNext(): Boolean {
        // The end of the current object or array ends the scope.
        return reader.hasNext()
    }

    fun endObject() {
        // Closes the object on the reader's own stack, then drops its scope here.
        reader.endObject()
        scopes.pop()
    }

    fun nextName2(): String {
        return reader.nextName()
    }

    fun nextStringOrNull(): String? {
        return try {
            reader.nextString()
        } catch (e: Throwable) {
            Timber.e(e)
            reader.skipValue()
            null
        }
    }
}
