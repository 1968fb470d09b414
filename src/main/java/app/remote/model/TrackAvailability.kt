/*
 * Gson entry pairing a track id with a nullable availability flag.
 */
package app.remote.model

import com.google.gson.annotations.SerializedName

data class TrackAvailability(
    @SerializedName("trackId")
    val trackId: String,
    @SerializedName("available")
    val available: Boolean?
)
