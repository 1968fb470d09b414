/*
 * Gson data holder for four optional track parameters: bpm, hue, userCollectionHue and energy.
 * Each field is read from the JSON key in its annotation and stays null when the key is absent.
 * The fields are private, so they are visible only through equals, hashCode and toString.
 */
package app.track.dto

import com.google.gson.annotations.SerializedName

class TrackParametersDto {
    @SerializedName("bpm")       private var bpm: Float? = null
    @SerializedName("hue")       private var hue: Float? = null
    @SerializedName("userCollectionHue")
    private var userCollectionHue: Float? = null
    @SerializedName("energy")    private var energy: Float? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrackParametersDto) return false

        // Each nullable field is compared by value, and two nulls count as equal.
        if (bpm != other.bpm) return false
        if (hue != other.hue) return false
        if (userCollectionHue != other.userCollectionHue) return false

        return energy == other.energy
    }

    override fun hashCode(): Int {
        // Null fields hash as 0 and each step multiplies by 31, so the hash agrees with equals.
        var result = bpm?.hashCode() ?: 0
        result = 31 * result + (hue?.hashCode() ?: 0)
        result = 31 * result + (userCollectionHue?.hashCode() ?: 0)
        result = 31 * result + (energy?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val bpmValue = bpm
        val hueValue = hue
        val userCollectionHueValue = userCollectionHue
        val energyValue = energy
        return "TrackParametersDto(" +
            "bpm=$bpmValue, hue=$hueValue, userCollectionHue=$userCollectionHueValue, energy=$energyValue" +
            ")"
    }
}
