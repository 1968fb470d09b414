/*
 * Base of the entity envelopes, supplying the RequiredField-marked "type" key.
 */
package app.model.dto

import validation.RequiredField
import com.google.gson.annotations.SerializedName

abstract class TypedDto {
    @SerializedName("type")
    @RequiredField
    private val type: String? = null
}
