package app.json

import stream.TokenReader
import stream.TokenType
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
    val scopes: LinkedList<TokenType> = LinkedList()
    val reader: TokenReader = TokenReader(reader)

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
            scopes.push(TokenType.BEGIN_OBJECT)
            true
        } catch (e: Throwable) {
            Timber.e(e)
            reader.skipValue()
            false
        }
    }

    fun hasNext(): Boolean {
        val p = reader.peeked.let {
            if (it != 0) it else reader.doPeek()
        }
        // 2 and 4 end the current scope
        return p != 2 && p != 4
    }

    fun endObject() {
        val status = reader.peeked.let {
            if (it == 0) reader.doPeek() else it
        }
        // 2: end of the current object
        if (status == 2) {
            // Closes the object on the reader's own stack. It drops the object's name and counts
            // it as one more element of the parent, which must exist.
            val jsonReader = reader
            jsonReader.stackSize--
            jsonReader.pathNames[jsonReader.stackSize] = null
            jsonReader.pathIndices[jsonReader.stackSize - 1]++
            reader.peeked = 0
            scopes.pop()
        } else {
            throw IllegalStateException("Expected END_OBJECT but was ${reader.peek()}${reader.locationString()}")
        }
    }

    fun nextName2(): String {
        val p = reader.peeked.let {
            if (it != 0) it else reader.doPeek()
        }
        // 14: unquoted name, 12: single-quoted name, 13: double-quoted name
        val result = when (p) {
            14 -> reader.nextUnquotedValue()
            12 -> reader.nextQuotedValue('\'')
            13 -> reader.nextQuotedValue('"')
            else -> throw IllegalStateException("Expected a name but was ${reader.peek()}${reader.locationString()}")
        }
        reader.peeked = 0
        // Stores the name at the innermost path depth.
        reader.pathNames[reader.stackSize - 1] = result
        return result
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
