package app.config

import app.masking.Masker
import com.google.gson.GsonBuilder

/**
 * Turns a value into the text a tracking event carries (strings as they are, anything else as
 * JSON), with the values of URL query parameters replaced by "***".
 */
class MaskerImpl : Masker {

    fun mask(value: Any?): String? {
        val text = when (value) {
            null -> return null
            is String -> value
            else -> GsonBuilder().disableHtmlEscaping().create().toJson(value)
        }
        return QUERY_VALUE.replace(text) { it.groupValues[1] + "***" }
    }

    private companion object {
        val QUERY_VALUE = Regex("([?&][^=&#\\s\"]+=)[^&#\\s\"]*")
    }
}
