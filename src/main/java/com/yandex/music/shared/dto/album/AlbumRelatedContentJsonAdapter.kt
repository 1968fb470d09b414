/*
 * Turns a related-content JSON object into a RelatedContent by reading its "type" string and
 * picking a concrete class from it. Four known type strings each lead to RelatedAlbumsContent,
 * which Gson's context then fills from the same JSON. Any other value yields null instead of an
 * error. Serialization goes straight back to Gson's context.
 */
package com.yandex.music.shared.dto.album

import relatedcontent.RelatedContentType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import albumdto.RelatedAlbumsContent
import albumdto.RelatedContent

class AlbumRelatedContentJsonAdapter : JsonDeserializer<RelatedContent>, JsonSerializer<RelatedContent> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): RelatedContent? {
        // The object's "type" member picks a RelatedContentType, and the trailing let turns any
        // non-null result into RelatedAlbumsContent. A missing member, a non-string member or an
        // unknown value such as "artist-tracks" gives null here. A JSON element that is not an
        // object throws from asJsonObject.
        val type = when (json.asJsonObject.get("type")?.asString) {
            "labels-albums" -> RelatedContentType.LabelsAlbums
            "similar-albums" -> RelatedContentType.SimilarAlbums
            "authors-books" -> RelatedContentType.AuthorsBooks
            "category-albums" -> RelatedContentType.CategoryAlbums
            else -> null
        }?.let { RelatedAlbumsContent::class.java }

        // The whole JSON object, "type" member included, is deserialized into the chosen class. A
        // null type skips this call and returns null.
        return type?.let { context.deserialize<RelatedContent>(json, it) }
    }

    /**
     * No type member is written here; the output is whatever the context makes of src.
     */
    override fun serialize(src: RelatedContent, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return context.serialize(src)
    }
}
