/*
 * Gson target linking an id to a nested WaveDto, both marked RequiredField.
 */
package station.dto

import com.google.gson.annotations.SerializedName
import validation.RequiredField

class WaveLinkDto {
    @RequiredField
    @SerializedName("id")
    private val id: String? = null

    @RequiredField
    @SerializedName("wave")
    private val wave: WaveDto? = null
}
