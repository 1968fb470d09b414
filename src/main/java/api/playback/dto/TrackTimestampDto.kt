/*
 * Pairs an optional track id with an optional client timestamp, the element type of
 * TracksPayloadDto.
 */
package api.playback.dto

import com.google.gson.annotations.SerializedName
import time.ClientTimestamp

class TrackTimestampDto {
    @SerializedName("trackId")
    private var trackId: String? = null

    @SerializedName("clientTimestamp")
    private var clientTimestamp: ClientTimestamp? = null
}
