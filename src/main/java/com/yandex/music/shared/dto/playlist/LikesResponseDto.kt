/*
 * Decodes a likes response whose shape decides the result. A JSON object is deserialized as
 * UserLibraryResponseDto. Any other element, whether an array, a primitive or JSON null, becomes
 * the LikesEmpty singleton without further parsing.
 */
package com.yandex.music.shared.dto.playlist

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import music.playlist.dto.BaseDto
import music.playlist.dto.LikesEmpty
import music.playlist.dto.UserLibraryResponseDto

object LikesResponseDto {
    class GsonDeserializer : JsonDeserializer<BaseDto> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): BaseDto {
            val isLikes = json is JsonObject

            val likes: BaseDto = if (isLikes)
                // The !! turns a null from the context into a NullPointerException instead of
                // returning null as a BaseDto.
                context.deserialize<BaseDto>(json, UserLibraryResponseDto::class.java)!!
            else
                LikesEmpty

            return likes
        }
    }
}
