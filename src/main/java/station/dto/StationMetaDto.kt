/*
 * Gson-parsed station description, nesting a TagDto id, an ImageColorDto icon and named
 * restrictions. Every field is optional and null when its key is absent, and equals and hashCode
 * combine all six fields. No field is marked RequiredField here.
 */
package station.dto

import com.google.gson.annotations.SerializedName

class StationMetaDto {
    /**
     * The JSON key id maps to a structured TagDto, not a plain string.
     */
    @SerializedName("id")
    private val metaId: TagDto? = null

    @SerializedName("name")
    private val name: String? = null

    @SerializedName("icon")
    private val icon: station.dto.ImageColorDto? = null

    @SerializedName("fullImageUrl")
    private val fullImageUrl: String? = null

    /**
     * Restrictions are read from the restrictions2 key into a map keyed by string. Map equality
     * ignores entry order, so the same entries in any order compare equal.
     */
    @SerializedName("restrictions2")
    private val restrictions: Map<String, RestrictionDto>? = null

    @SerializedName("idForFrom")
    private val idForFrom: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StationMetaDto) return false
        return metaId == other.metaId && name == other.name && icon == other.icon && fullImageUrl == other.fullImageUrl && restrictions == other.restrictions && idForFrom == other.idForFrom
    }

    override fun hashCode(): Int {
        var result = metaId?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (fullImageUrl?.hashCode() ?: 0)
        result = 31 * result + (restrictions?.hashCode() ?: 0)
        result = 31 * result + (idForFrom?.hashCode() ?: 0)
        return result
    }

    /**
     * Logs label metaId as id and restrictions as stationRestrictions.
     */
    override fun toString(): String =
        "StationMetaDto(" +
            "id=" + metaId +
            ", name=" + name +
            ", icon=" + icon +
            ", fullImageUrl=" + fullImageUrl +
            ", stationRestrictions=" + restrictions +
            ", idForFrom=" + idForFrom +
            ")"
}
