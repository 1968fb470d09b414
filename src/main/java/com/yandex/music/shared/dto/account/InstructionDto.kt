/*
 * Gson deserializer that turns an activation JSON object into one of four Activation kinds. The
 * kind is chosen by comparing its "type" string with the ActivationType codes. Every required
 * string goes through one helper that raises JsonParseException when the field is absent or JSON
 * null.
 */
package com.yandex.music.shared.dto.account

import app.activation.Activation
import app.activation.ActivationType
import app.activation.AutoActivation
import app.activation.InstructionActivation
import app.activation.LinkActivation
import app.activation.PhoneActivation
import app.phone.PhoneNumber
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/** An operator subscription's activation instruction, as the backend sends it. */
object InstructionDto {
    /** Reads one activation by its "type" (the codes of ActivationType); an unknown type is an error. */
    class Deserializer : JsonDeserializer<Activation> {
        /**
         * asJsonObject fails on a JSON array, primitive or null, before any field is read.
         */
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Activation {
            val obj = json.asJsonObject
            // A missing or null "type" throws from text() before the when is reached, so the else
            // branch sees only non-matching strings.
            return when (obj.text("type")) {
                ActivationType.AUTO.type -> AutoActivation()
                ActivationType.INSTRUCTIONS.type -> InstructionActivation(obj.text("instructions"))
                // A phone activation needs all three fields, and the first one missing aborts the
                // whole parse.
                ActivationType.PHONE.type ->
                    PhoneActivation(obj.text("instructions"), PhoneNumber(obj.text("number")), obj.text("message"))
                ActivationType.URI.type -> LinkActivation(obj.text("uri"))
                else -> throw JsonParseException("Unknown activation type: ${obj.get("type")}")
            }
        }

        /**
         * JsonNull is filtered out so that "x": null fails like an absent field instead of
         * reaching asString.
         */
        private fun JsonObject.text(name: String): String =
            get(name)?.takeUnless { it.isJsonNull }?.asString ?: throw JsonParseException("No $name in activation")
    }
}
