/*
 * Holds one track as returned by the backend, with every field nullable and bound by
 * @SerializedName, so absent JSON members stay null. LyricsInfoDto is a small value type with
 * equality on its two flags. TrackDtoTypeAdapter, once its factory is registered with Gson,
 * intercepts TrackDto and its subclasses and forwards every read and write to the next adapter in
 * the chain.
 */
package com.yandex.music.shared.dto.track

import app.dto4.ArtistBriefDto
import app.remote.model.FadeRange
import app.remote.model.KeyframePoint
import app.remote.model.LoginRequest
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import validation.RequiredField
import catalog.Album

/**
 * Fields are mutable vars with null defaults, so Gson can fill them in place and callers must
 * null-check each one.
 */
class TrackDto {
    @SerializedName("id")
    @RequiredField
    var trackId: String? = null

    @SerializedName("realId")
    var realId: String? = null

    @SerializedName("title")
    var title: String? = null

    @SerializedName("version")
    var version: String? = null

    @SerializedName("coverUri")
    var coverUri: String? = null

    @SerializedName("albums")
    var albums: List<Album>? = null

    @SerializedName("artists")
    var artists: List<ArtistBriefDto>? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("trackSource")
    var trackSource: String? = null

    @SerializedName("availableFullWithoutPermission")
    var availableFullWithoutPermission: Boolean? = null

    @SerializedName("availableForPremiumUsers")
    var availableForPremiumUsers: Boolean? = null

    @SerializedName("userInfo")
    var userInfo: LoginRequest? = null

    @SerializedName("available")
    var available: Boolean? = null

    @SerializedName("error")
    var error: String? = null

    @SerializedName("contentWarning")
    var contentWarning: String? = null

    @SerializedName("best")
    var best: Boolean? = null

    @SerializedName("pubDate")
    var pubDate: String? = null

    @SerializedName("lyricsAvailable")
    var lyricsAvailable: Boolean? = null

    @SerializedName("playerId")
    var playerId: String? = null

    /**
     * Values are in milliseconds and are Long, so durations beyond the Int range still fit.
     */
    @SerializedName("durationMs")
    var durationMs: Long? = null

    /**
     * String-to-string map, whose keys are taken as they come from the JSON.
     */
    @SerializedName("derivedColors")
    var derivedColors: Map<String, String>? = null

    @SerializedName("availableForOptions")
    var availableForOptions: List<String>? = null

    @SerializedName("disclaimers")
    var disclaimers: List<String>? = null

    @SerializedName("specialAudioResources")
    var specialAudioResources: List<String>? = null

    @SerializedName("lyricsInfo")
    var lyricsInfo: LyricsInfoDto? = null

    @SerializedName("backgroundVideoUri")
    var backgroundVideoUri: String? = null

    @SerializedName("fade")
    var fade: FadeRange? = null

    @SerializedName("r128")
    var r128: KeyframePoint? = null

    @SerializedName("previewDurationMs")
    var previewDurationMs: Long? = null

    @SerializedName("shortDescription")
    var shortDescription: String? = null

    @SerializedName("podcastEpisodeType")
    var podcastEpisodeType: String? = null

    @SerializedName("clipIds")
    var clipIds: List<String>? = null

    @SerializedName("isSuitableForChildren")
    var isSuitableForChildren: Boolean? = null

    /**
     * Nullable like the other flags, so "absent" stays distinct from false.
     */
    @SerializedName("rememberPosition")
    var rememberPosition: Boolean? = null

    /**
     * The flags default to false and the class has a no-argument constructor, so a lyricsInfo
     * object missing either key reads that flag as false.
     */
    class LyricsInfoDto {
        @SerializedName("hasAvailableTextLyrics")
        var hasAvailableTextLyrics: Boolean = false

        @SerializedName("hasAvailableSyncLyrics")
        var hasAvailableSyncLyrics: Boolean = false

        /**
         * Two instances are equal exactly when both flags match; identity is only a shortcut.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LyricsInfoDto) return false

            if (hasAvailableTextLyrics != other.hasAvailableTextLyrics) return false
            return hasAvailableSyncLyrics == other.hasAvailableSyncLyrics
        }

        /**
         * Combines the flags in the usual 31-multiplier way. With text=true and sync=false,
         * Boolean hashes 1231 and 1237 give 31*1231+1237 = 39398.
         */
        override fun hashCode(): Int {
            var result = hasAvailableTextLyrics.hashCode()
            result = 31 * result + hasAvailableSyncLyrics.hashCode()
            return result
        }

        override fun toString(): String {
            return "LyricsInfoDto(hasAvailableTextLyrics=$hasAvailableTextLyrics, hasAvailableSyncLyrics=$hasAvailableSyncLyrics)"
        }
    }

    /**
     * The strategy adapter is accepted at construction but is not kept as a property.
     */
    internal class TrackDtoTypeAdapter(
        private val delegate: TypeAdapter<TrackDto>,
        strategy: TypeAdapter<JsonObject>
    ) : TypeAdapter<TrackDto>() {
        override fun write(out: JsonWriter, value: TrackDto?) {
            // Writing passes straight to the delegate, null values included.
            delegate.write(out, value)
        }

        override fun read(inReader: JsonReader): TrackDto? {
            // Reading likewise returns exactly what the delegate produces.
            return delegate.read(inReader)
        }

        companion object {
            /**
             * This factory only takes effect once it has been added to a Gson builder.
             */
            val factory: TypeAdapterFactory = object : TypeAdapterFactory {
                override fun <T : Any?> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
                    // isAssignableFrom also matches subclasses of TrackDto, not only TrackDto
                    // itself.
                    return if (TrackDto::class.java.isAssignableFrom(typeToken.rawType)) {
                        TrackDtoTypeAdapter(
                            gson.getDelegateAdapter(this, typeToken) as TypeAdapter<TrackDto>,
                            gson.getAdapter(TypeToken.get(JsonObject::class.java))
                        ) as TypeAdapter<T>
                    } else {
                        // Returning null tells Gson to try the remaining factories for every other
                        // type.
                        null
                    }
                }
            }
        }
    }
}
