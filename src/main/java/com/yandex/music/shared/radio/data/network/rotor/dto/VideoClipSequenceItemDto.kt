/*
 * Builds a VideoClipSequenceItem in two passes. First it reads a wrapper holding the raw "type"
 * string and the untouched "data" object. Then, only for clip entries, it parses that object into
 * ClipDetailsDto inside a VideoClipItemDto. Any other type, or a missing one, gives
 * OtherVideoClipItemDto, so an unknown kind does not fail parsing.
 */
package com.yandex.music.shared.radio.data.network.rotor.dto

import api.clip.dto.ClipDetailsDto
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type
import java.util.Locale
import videoclip.VideoClipSequenceItem

internal class VideoClipSequenceItemDto {

    internal class GsonDeserializer : JsonDeserializer<VideoClipSequenceItem> {

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): VideoClipSequenceItem {
            val item: ItemWrapperDto = context.deserialize(json, ItemWrapperDto::class.java)
            // Lowercasing with Locale.ROOT makes "Clip" and "CLIP" both count as a clip.
            return when (item.type?.lowercase(Locale.ROOT)) {
                "clip" -> VideoClipItemDto(
                    item.data?.let { context.deserialize<ClipDetailsDto>(it, ClipDetailsDto::class.java) }
                )
                else -> OtherVideoClipItemDto()
            }
        }

        class ItemWrapperDto {
            @SerializedName("type")
            var type: String? = null

            @SerializedName("data")
            var data: JsonObject? = null
        }
    }
}
