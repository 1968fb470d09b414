/*
 * Gson-parsed restriction holding a name and its list of possible values. Two restrictions are
 * equal when their content is equal, and parsed values compare the same way.
 */
package station.dto

import com.google.gson.annotations.SerializedName

class RestrictionDto {
    @SerializedName("name")
    private val name: String? = null

    @SerializedName("possibleValues")
    private val possibleValues: List<RestrictionValueDto>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RestrictionDto) return false
        return name == other.name && possibleValues == other.possibleValues
    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier scheme, with null counting as 0, which keeps it consistent with
        // equals. Because list equality follows element order, the same values in a different
        // order are unequal.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (possibleValues?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "RestrictionDto(" +
            "name=" + name +
            ", possibleValues=" + possibleValues +
            ")"
}
