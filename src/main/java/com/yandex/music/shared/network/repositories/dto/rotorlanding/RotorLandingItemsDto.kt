/*
 * Holds a rotor landing block read by Gson (title, description, button text and a list of
 * envelopes), with value equality over those four fields. The nested deserializer chooses the
 * envelope class from the item's "type": "clip" becomes DataEnvelope, every other value becomes
 * TypeEnvelope, and the Gson context then parses the JSON as that class.
 */
package com.yandex.music.shared.network.repositories.dto.rotorlanding

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import app.api.envelope.DataEnvelope
import envelope.Envelope
import app.api.envelope.TypeEnvelope
import java.lang.reflect.Type
import java.util.Locale

internal class RotorLandingItemsDto {

    @SerializedName("title")
    private var title: String? = null

    @SerializedName("description")
    private var description: String? = null

    @SerializedName("button")
    private var button: String? = null

    @SerializedName("list")
    private var list: List<Envelope>? = null

    override fun toString() = "RotorLandingItemsDto(title=$title, description=$description, button=$button, " +
        "list=$list)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RotorLandingItemsDto) {
            return false
        }

        if (title != other.title) {
            return false
        }
        if (description != other.description) {
            return false
        }
        if (button != other.button) {
            return false
        }
        if (list != other.list) {
            return false
        }

        return true
    }

    /**
     * Folds the fields in the same order as equals with multiplier 31, and a null field counts as
     * 0. An instance with every field null therefore hashes to 0.
     */
    override fun hashCode(): Int {
        var hash = title?.hashCode() ?: 0
        hash = 31 * hash + (description?.hashCode() ?: 0)
        hash = 31 * hash + (button?.hashCode() ?: 0)
        hash = 31 * hash + (list?.hashCode() ?: 0)
        return hash
    }

    internal class GsonDeserializer : JsonDeserializer<Envelope> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Envelope {
            // Lowercasing with Locale.ROOT lets "Clip" or "CLIP" match without depending on the
            // device locale. For example, a Turkish default locale would turn "CLIP" into "clıp".
            val typeName = json.asJsonObject["type"]?.asString?.lowercase(Locale.ROOT)

            // A missing or unknown type falls back to TypeEnvelope, so this deserializer never
            // returns null itself.
            val clazz = when (typeName) {
                "clip" -> DataEnvelope::class.java
                else -> TypeEnvelope::class.java
            }
            return context.deserialize(json, clazz)
        }
    }
}
