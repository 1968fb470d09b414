/*
 * Gson model of the whole wave settings response: the list of WaveSettingsBlockDto blocks plus
 * string-keyed setting restrictions, either of which may be null.
 */
package app.wave.dto

import com.google.gson.annotations.SerializedName
import station.dto.RestrictionDto

data class WaveSettingsResponseDto(
    @SerializedName("blocks")
    private val blocks: List<WaveSettingsBlockDto>?,

    @SerializedName("settingRestrictions")
    private val settingRestrictions: Map<String, RestrictionDto>?
) {
    override fun toString(): String {
        return "WaveSettingsResponseDto(blocks=$blocks, settingRestrictions=$settingRestrictions)"
    }
}
