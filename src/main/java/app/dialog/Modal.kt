/*
 * Gson model of the modal object: reason and title are marked RequiredField, while description and
 * the nested details Link carry no such mark.
 */
package app.dialog

import com.google.gson.annotations.SerializedName
import validation.RequiredField

internal class Modal {
    @field:RequiredField
    @SerializedName("reason")
    private var reason: String? = null

    @field:RequiredField
    @SerializedName("title")
    private var title: String? = null

    @SerializedName("description")
    private var description: String? = null

    @SerializedName("details")
    private var details: Link? = null
}
