/*
 * Maps an artist list to and from a compact JSON array that mixes bare strings with artist
 * objects. GsonDeserializer reads the array, keeping any primitive as the join symbol and
 * deserializing every other element as an ArtistBriefDto. The serializer writes the join symbol
 * first and then each artist, which the deserializer reads back because it accepts a primitive at
 * any position.
 */
package com.yandex.music.shared.dto.artist

import app.dto4.ArtistBriefDto
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

/**
 * The constructor is internal, so code outside this module gets instances only through this
 * adapter or Gson reflection.
 */
class DecomposedDto internal constructor(
    @SerializedName("joinSymbol") val joinSymbol: String?,
    @SerializedName("decomposed") val parts: List<ArtistBriefDto>?
) {
    class GsonDeserializer : JsonDeserializer<DecomposedDto>, JsonSerializer<DecomposedDto> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): DecomposedDto {
            // Both the artist list and the join symbol are built in one pass over the array.
            val artists = mutableListOf<ArtistBriefDto>()
            var joinSymbol: String? = null
            if (json is JsonArray) {
                json.forEach {
                    // Worked example: ["&", {artistA}, {artistB}] gives joinSymbol "&" and two
                    // artists. If several primitives occur, the last one wins.
                    when (it) {
                        is JsonPrimitive -> joinSymbol = it.asString
                        else -> artists += context.deserialize<ArtistBriefDto>(it, ArtistBriefDto::class.java)
                    }
                }
            } else {
                // Any non-array input, such as an object or a bare string, fails with
                // IllegalStateException.
                error("Not a JSON Array: $json")
            }

            // A deserialized instance never has null parts, though the list may be empty.
            return DecomposedDto(joinSymbol, artists)
        }

        override fun serialize(
            src: DecomposedDto,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            val json = JsonArray()
            // A null join symbol is simply omitted, so the array then holds only artists.
            src.joinSymbol?.let { json.add(it) }
            // A null from the context is stored as JsonNull so that the array keeps one slot for
            // each artist.
            src.parts?.forEach { artist -> json.add(context.serialize(artist) ?: JsonNull.INSTANCE) }
            return json
        }
    }
}
