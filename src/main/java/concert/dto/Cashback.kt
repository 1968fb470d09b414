/*
 * Gson model holding only the optional cashback title from JSON.
 */
package concert.dto

import com.google.gson.annotations.SerializedName

class Cashback(
    @SerializedName("title")
    val title: String?,
)
