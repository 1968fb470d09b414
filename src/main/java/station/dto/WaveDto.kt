/*
 * Gson-parsed wave naming a station, its seeds and an idForFrom value, all marked RequiredField.
 * The fields are set only by reflective parsing, and value-based equals and hashCode cover all
 * four.
 */
package station.dto

import com.google.gson.annotations.SerializedName
import validation.RequiredField

class WaveDto {
    @RequiredField
    @SerializedName("name")
    private val name: String? = null

    @RequiredField
    @SerializedName("stationId")
    private val stationId: String? = null

    /**
     * Seeds compare as an ordered list, so the same seeds in a different order make two waves
     * unequal.
     */
    @RequiredField
    @SerializedName("seeds")
    private val seeds: List<String>? = null

    @RequiredField
    @SerializedName("idForFrom")
    private val idForFrom: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WaveDto) return false
        return name == other.name && stationId == other.stationId && seeds == other.seeds && idForFrom == other.idForFrom
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (stationId?.hashCode() ?: 0)
        result = 31 * result + (seeds?.hashCode() ?: 0)
        result = 31 * result + (idForFrom?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "WaveDto(" +
            "name=" + name +
            ", stationId=" + stationId +
            ", seeds=" + seeds +
            ", idForFrom=" + idForFrom +
            ")"
}
