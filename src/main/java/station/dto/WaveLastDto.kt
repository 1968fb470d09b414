/*
 * Holds the same four required fields as WaveDto plus an optional promo, but the two types are
 * unrelated. A WaveDto never equals a WaveLastDto, even with identical shared fields.
 */
package station.dto

import com.google.gson.annotations.SerializedName
import validation.RequiredField

class WaveLastDto {
    @RequiredField
    @SerializedName("name")
    private val name: String? = null

    @RequiredField
    @SerializedName("stationId")
    private val stationId: String? = null

    @RequiredField
    @SerializedName("seeds")
    private val seeds: List<String>? = null

    @RequiredField
    @SerializedName("idForFrom")
    private val idForFrom: String? = null

    /**
     * Promo is not marked RequiredField, so it stays null when the key is absent. Because equality
     * includes it, a wave with a promo never equals the same wave without one.
     */
    @SerializedName("promo")
    private val promo: station.dto.WaveLastPromoDto? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WaveLastDto) return false
        return name == other.name && stationId == other.stationId && seeds == other.seeds && idForFrom == other.idForFrom && promo == other.promo
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (stationId?.hashCode() ?: 0)
        result = 31 * result + (seeds?.hashCode() ?: 0)
        result = 31 * result + (idForFrom?.hashCode() ?: 0)
        result = 31 * result + (promo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "WaveLastDto(" +
            "name=" + name +
            ", stationId=" + stationId +
            ", seeds=" + seeds +
            ", idForFrom=" + idForFrom +
            ", promo=" + promo +
            ")"
}
