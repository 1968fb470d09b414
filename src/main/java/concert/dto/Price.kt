/*
 * Price JSON model whose value, currency and currencySymbol are all marked RequiredField.
 */
package concert.dto

import validation.RequiredField
import com.google.gson.annotations.SerializedName

class Price(
    @RequiredField
    @SerializedName("value")
    val value: Int?,

    @RequiredField
    @SerializedName("currency")
    val currency: String?,

    @RequiredField
    @SerializedName("currencySymbol")
    val currencySymbol: String?,
)
