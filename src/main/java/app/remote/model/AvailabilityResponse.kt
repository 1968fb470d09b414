/*
 * Gson wrapper for the required list of per-track availability entries.
 */
package app.remote.model

import validation.RequiredField
import com.google.gson.annotations.SerializedName

class AvailabilityResponse(
    @RequiredField
    @SerializedName("availabilities")
    val availabilities: List<TrackAvailability>,
)
