/*
 * Combines a brief artist, a like count and a trailer read by Gson; artist and likesCount are
 * marked RequiredField, trailer is not.
 */
package app.dto4

import app.dto4.ArtistBriefDto as Artist
import com.google.gson.annotations.SerializedName
import capabilities.AvailabilityInfo
import validation.RequiredField

class ArtistTrailerDto() {

    @SerializedName("artist")
    @RequiredField
    private val artist: Artist? = null

    @SerializedName("likesCount")
    @RequiredField
    private val likesCount: Int? = null

    @SerializedName("trailer")
    private val trailer: AvailabilityInfo? = null
}
