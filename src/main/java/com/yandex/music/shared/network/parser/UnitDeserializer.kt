/*
 * Maps any JSON element to Unit without reading its content, so Unit can be used as a parse target
 * whose body is ignored.
 */
package com.yandex.music.shared.network.parser

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class UnitDeserializer : JsonDeserializer<Unit> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext) = Unit
}
