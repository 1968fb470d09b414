/*
 * Gson model of a recommendations response: a dashboard id plus a stations list, where JSON key
 * stations is read into stationWithSettings; either may be null.
 */
package app.wave.dto

import com.google.gson.annotations.SerializedName
import station.dto.StationWithSettingsDto

data class RecommendationsResultDto(
    @SerializedName("dashboardId")
    private val dashboardId: String?,

    @SerializedName("stations")
    private val stationWithSettings: List<StationWithSettingsDto>?
) {
    override fun toString(): String {
        return "RecommendationsResultDto(dashboardId=$dashboardId, stationWithSettings=$stationWithSettings)"
    }
}
