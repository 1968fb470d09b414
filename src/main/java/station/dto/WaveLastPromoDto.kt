/*
 * Gson-parsed promo holding a notification station id and hash, both marked RequiredField. Two
 * promos are equal only when both strings match, and the hash combines them with the 31
 * multiplier, with null counting as 0.
 */
package station.dto

import com.google.gson.annotations.SerializedName
import validation.RequiredField

class WaveLastPromoDto {
    @RequiredField
    @SerializedName("notificationStationId")
    private val notificationStationId: String? = null

    @RequiredField
    @SerializedName("notificationHash")
    private val notificationHash: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WaveLastPromoDto) return false
        return notificationStationId == other.notificationStationId && notificationHash == other.notificationHash
    }

    override fun hashCode(): Int {
        var result = notificationStationId?.hashCode() ?: 0
        result = 31 * result + (notificationHash?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "WaveLastPromoDto(notificationStationId=$notificationStationId, notificationHash=$notificationHash)"
}
