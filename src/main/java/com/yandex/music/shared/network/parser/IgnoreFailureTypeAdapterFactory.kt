/*
 * Wraps the Gson adapter for any type so that a read failing with IllegalStateException or
 * IOException is skipped and gives null, while writing goes straight to the next adapter. It takes
 * effect only for types this factory is asked to create.
 */
package com.yandex.music.shared.network.parser

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

internal class IgnoreFailureTypeAdapterFactory : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {

            override fun write(out: JsonWriter, value: T?) = delegate.write(out, value)

            override fun read(`in`: JsonReader): T? = try {
                delegate.read(`in`)
            } catch (ex: Exception) {
                if (ex is IllegalStateException || ex is IOException) {
                    // Skipping moves the reader past the bad value so the enclosing object or
                    // array can go on parsing. Other exception types are rethrown unchanged.
                    `in`.skipValue()
                    null
                } else {
                    throw ex
                }
            }
        }
    }
}
