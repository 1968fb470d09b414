/*
 * Gson model of a link object whose text and url keys are both marked RequiredField.
 */
package app.dialog

import com.google.gson.annotations.SerializedName
import validation.RequiredField

internal class Link {
    @field:RequiredField
    @SerializedName("text")
    private var text: String? = null

    @field:RequiredField
    @SerializedName("url")
    private var url: String? = null
}
