/*
 * Pairs a required concert summary with its optional minimum price, read from JSON.
 */
package concert.dto

import validation.RequiredField
import com.google.gson.annotations.SerializedName

data class ConcertWithPrice(
    @RequiredField
    @SerializedName("concert")
    val concert: ConcertSummary?,

    @SerializedName("minPrice")
    val price: Price?,
) {
    /**
     * Replaces the data class default text and labels it ConcertWithPriceDto.
     */
    override fun toString(): String = "ConcertWithPriceDto(concert=$concert, price=$price)"
}
