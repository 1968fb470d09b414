/*
 * Wraps a required JSON list of credits that Gson fills during deserialization.
 */
package api.clip.dto

import com.google.gson.annotations.SerializedName
import credit.CreditDto
import validation.RequiredField

class CreditsDto {
    @SerializedName("credits")
    @RequiredField
    private lateinit var credits: List<CreditDto>
}
