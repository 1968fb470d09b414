package app.convert

import app.json.JsonStackReader
import okhttp3.ResponseBody
import parsing.ResponseParser
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/** A response parser registered for one type; [index] is its place among the type's parsers. */
class ConverterEntry(@JvmField val index: Int, @JvmField val parser: ResponseParser)

/**
 * Reads the bodies of the types registered in [converters] with their parsers (as JSON); other
 * types are left to the next converter factory.
 */
class ConverterRegistry : Converter.Factory() {

    val converters: MutableMap<Type, ConverterEntry> = HashMap()

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? {
        val entry = converters[type] ?: return null
        return Converter<ResponseBody, Any?> { body ->
            JsonStackReader(body.charStream().buffered()).use { entry.parser.readFromJson(it) }
        }
    }
}
