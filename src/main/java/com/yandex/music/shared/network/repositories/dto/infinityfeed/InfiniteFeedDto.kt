/*
 * Picks the concrete entity DTO from the object's "type" string and gives the same JSON back to
 * the Gson context to parse as that class. If the context sent those concrete classes back to this
 * deserializer, it would recurse.
 */
package com.yandex.music.shared.network.repositories.dto.infinityfeed

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import app.dto3.AlbumEntityDto
import app.dto3.ArtistEntityDto
import app.dto3.AutoPlaylistEntityDto
import app.dto3.PlaylistEntityDto
import java.lang.reflect.Type

internal class InfiniteFeedDto {
    internal class EntityDto {
        internal class GsonDeserializer : JsonDeserializer<app.dto3.EntityDto> {

            override fun deserialize(
                json: JsonElement,
                typeOfT: Type,
                context: JsonDeserializationContext
            ): app.dto3.EntityDto? {
                // asJsonObject throws IllegalStateException when the element is not an object. An
                // absent "type" key gives null.
                val type = json.asJsonObject["type"]?.asString
                val clazz: Class<out app.dto3.EntityDto>? = when (type) {
                    "playlist" -> PlaylistEntityDto::class.java
                    "album" -> AlbumEntityDto::class.java
                    "auto-playlist" -> AutoPlaylistEntityDto::class.java
                    "artist" -> ArtistEntityDto::class.java
                    else -> null
                }
                // The match is case-sensitive. A type such as "track", or a missing type, finds no
                // class and returns null instead of throwing.
                return clazz?.let { context.deserialize<app.dto3.EntityDto>(json, it) }
            }
        }
    }
}
