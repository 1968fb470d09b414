/*
 * Gson-parsed station entry combining its last access time, the nested StationMetaDto and
 * user-facing texts with a string-to-string settings map. Equality is field by field over all six
 * fields, so it also depends on how the nested station and time DTOs define equality.
 */
package station.dto

import com.google.gson.annotations.SerializedName
import music.time.DateTimeDto

class StationWithSettingsDto {
    @SerializedName("lastAccess")
    private val lastAccess: DateTimeDto? = null

    @SerializedName("station")
    private val station: StationMetaDto? = null

    @SerializedName("rupTitle")
    private val rupTitle: String? = null

    @SerializedName("rupDescription")
    private val rupDescription: String? = null

    @SerializedName("customName")
    private val customName: String? = null

    /**
     * Settings come from the settings2 key. Both keys and values stay raw strings, with no typed
     * parsing.
     */
    @SerializedName("settings2")
    private val settings: Map<String, String>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StationWithSettingsDto) return false
        return lastAccess == other.lastAccess && station == other.station && rupTitle == other.rupTitle && rupDescription == other.rupDescription && customName == other.customName && settings == other.settings
    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier hash with null counting as 0, covering fields in the same order
        // as equals.
        var result = lastAccess?.hashCode() ?: 0
        result = 31 * result + (station?.hashCode() ?: 0)
        result = 31 * result + (rupTitle?.hashCode() ?: 0)
        result = 31 * result + (rupDescription?.hashCode() ?: 0)
        result = 31 * result + (customName?.hashCode() ?: 0)
        result = 31 * result + (settings?.hashCode() ?: 0)
        return result
    }

    /**
     * Logs show the station field under the stationMeta label.
     */
    override fun toString(): String =
        "StationWithSettingsDto(lastAccess=$lastAccess, " +
            "stationMeta=$station, rupTitle=$rupTitle, rupDescription=$rupDescription, " +
            "customName=$customName, settings=$settings)"
}
