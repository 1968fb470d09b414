/*
 * Gson data class wrapping the required list of Credit entries under "credits".
 */
package app.remote.model

import validation.RequiredField
import com.google.gson.annotations.SerializedName
import credits.Credit

data class CreditsResponse(
    @RequiredField
    @SerializedName("credits")
    val credits: List<Credit>,
)
