/*
 * Gson model holding one TagDto read from JSON key id; toString prints it as id.
 */
package app.wave.dto

import com.google.gson.annotations.SerializedName
import station.dto.TagDto

data class StationSeedDto(
    @SerializedName("id")
    private val stationId: TagDto?
) {
    override fun toString(): String {
        return "StationSeedDto(id=$stationId)"
    }
}
