/*
 * Wraps a nullable collection of TrackTimestampDto under the JSON key tracks.
 */
package api.playback.dto

import com.google.gson.annotations.SerializedName

class TracksPayloadDto {
    @SerializedName("tracks")
    private var tracks: Collection<TrackTimestampDto>? = null
}
