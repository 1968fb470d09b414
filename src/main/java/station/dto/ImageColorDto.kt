/*
 * Gson target pairing an image URL with a background colour string, both marked RequiredField.
 */
package station.dto

import com.google.gson.annotations.SerializedName
import validation.RequiredField

class ImageColorDto {
    @RequiredField
    @SerializedName("imageUrl")
    private val imageUrl: String? = null

    @RequiredField
    @SerializedName("backgroundColor")
    private val backgroundColor: String? = null
}
