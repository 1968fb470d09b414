/*
 * Non-music album payload: album and artist list both carry RequiredField; the Boolean flag's JSON
 * key differs from its property name, so only its SerializedName value controls parsing.
 */
package app.model.dto

import catalog.Album
import app.dto4.ArtistBriefDto as Artist
import validation.RequiredField
import com.google.gson.annotations.SerializedName

data class NonMusicEntityDataDto(
    @SerializedName("album")
    @field:RequiredField
    private val album: Album?,

    @SerializedName("artists")
    @field:RequiredField
    private val artists: List<Artist>?,

    @SerializedName("likesCount")
    private val likesCount: Int?,

    @SerializedName("bookmateOptionRequired")
    private val yandexBooksOptionRequired: Boolean?
)
