/*
 * Gson model of the foreignAgent object: a single title field marked RequiredField.
 */
package app.dialog

import com.google.gson.annotations.SerializedName
import validation.RequiredField

internal class ForeignAgent {
    @field:RequiredField
    @SerializedName("title")
    private var title: String? = null
}
