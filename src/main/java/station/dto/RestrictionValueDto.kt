/*
 * Gson-parsed option of a restriction: a name, a value and a serialized seed, all marked
 * RequiredField, plus an optional image URL and flag. The fields are private vals initialised to
 * null, so only Gson's reflective parsing fills them, and equality covers all five.
 */
package station.dto

import com.google.gson.annotations.SerializedName
import validation.RequiredField

class RestrictionValueDto {
    @RequiredField
    @SerializedName("name")
    private val name: String? = null

    @RequiredField
    @SerializedName("value")
    private val value: String? = null

    @SerializedName("imageUrl")
    private val imageUrl: String? = null

    @RequiredField
    @SerializedName("serializedSeed")
    private val serializedSeed: String? = null

    /**
     * The flag is a nullable Boolean, so an absent key leaves null, which is distinct from an
     * explicit false. Equality and hashing keep that distinction.
     */
    @SerializedName("unspecified")
    private val isUnspecified: Boolean? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RestrictionValueDto) return false
        return name == other.name && value == other.value && imageUrl == other.imageUrl && serializedSeed == other.serializedSeed && isUnspecified == other.isUnspecified
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (serializedSeed?.hashCode() ?: 0)
        result = 31 * result + (isUnspecified?.hashCode() ?: 0)
        return result
    }

    /**
     * Log output shows this type under the RadioRestrictionValueDto label.
     */
    override fun toString(): String =
        "RadioRestrictionValueDto(" +
            "name=" + name +
            ", value=" + value +
            ", imageUrl=" + imageUrl +
            ", serializedSeed=" + serializedSeed +
            ", isUnspecified=" + isUnspecified +
            ")"
}
