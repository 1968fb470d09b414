package app.dto4

import com.google.gson.annotations.SerializedName
import validation.RequiredField

/**
 * Описание исполнителя
 *
 * @property text Текст описания
 */
class ArtistDescriptionDto() {
    /**
     * Required here, although the description field holding this object is optional.
     */
    @SerializedName("text")
    @RequiredField
    private val text: String? = null
}
