/*
 * Gson target holding a tag string and its type, both marked RequiredField.
 */
package station.dto

import com.google.gson.annotations.SerializedName
import validation.RequiredField

class TagDto {
    @RequiredField
    @SerializedName("type")
    private val type: String? = null

    @RequiredField
    @SerializedName("tag")
    private val tag: String? = null
}
