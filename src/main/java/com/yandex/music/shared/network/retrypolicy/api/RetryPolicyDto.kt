/*
 * Models a retry policy as a map from integer status codes to lists of long attempt values, with
 * both levels marked as required fields. The type adapter first reads the incoming value into a
 * JsonObject tree, then parses that tree into the DTO with the adapter Gson would pick without
 * this factory. Writing goes straight to that delegate. The companion factory installs the adapter
 * for RetryPolicyDto and its subclasses and returns null for every other type.
 */
package com.yandex.music.shared.network.retrypolicy.api

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.JsonTreeReader
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException
import validation.RequiredField

internal class RetryPolicyDto {

    @RequiredField
    @SerializedName("statusCodes")
    private var statusCodes: Map<Int, StatusPolicyDto>? = null

    internal class StatusPolicyDto {

        @RequiredField
        @SerializedName("attempts")
        private var attempts: List<Long>? = null
    }

    internal class RetryPolicyDtoTypeAdapter(
        private val dtoAdapter: TypeAdapter<RetryPolicyDto>,
        private val jsonAdapter: TypeAdapter<JsonObject>
    ) : TypeAdapter<RetryPolicyDto?>() {

        override fun write(out: JsonWriter, value: RetryPolicyDto?) = dtoAdapter.write(out, value)

        override fun read(`in`: JsonReader): RetryPolicyDto? {
            // Reading through the JsonObject adapter requires the whole value to be a JSON object.
            // The tree is kept so the delegate can parse it afterwards.
            val jsonElement: JsonElement = jsonAdapter.read(`in`)
            try {
                jsonElement.toString()
            } catch (ignore: AssertionError) {
                // Ошибка формирования строки игнорируется
            }
            return try {
                dtoAdapter.read(JsonTreeReader(jsonElement))
            } catch (e: IOException) {
                throw JsonIOException(e)
            }
        }

        companion object {

            val factory: TypeAdapterFactory = object : TypeAdapterFactory {

                @Suppress("UNCHECKED_CAST")
                override fun <T : Any> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
                    // isAssignableFrom also accepts subclasses. Returning null lets Gson try the
                    // next factory.
                    return if (RetryPolicyDto::class.java.isAssignableFrom(typeToken.rawType)) {
                        // getDelegateAdapter skips this factory, so the delegate is not this
                        // adapter again, which would recurse without end.
                        RetryPolicyDtoTypeAdapter(
                            gson.getDelegateAdapter(this, typeToken) as TypeAdapter<RetryPolicyDto>,
                            gson.getAdapter(TypeToken.get(JsonObject::class.java))
                        ) as TypeAdapter<T>
                    } else null
                }
            }
        }
    }
}
