/*
 * Has the same shape as ArtistLinkDto: title and url are marked RequiredField, subtitle and imgUrl
 * are optional.
 */
package app.dto4

import com.google.gson.annotations.SerializedName
import validation.RequiredField

class BandlinkScannerLinkDto() {
    @SerializedName("title")
    @RequiredField
    private val title: String? = null

    @SerializedName("subtitle")
    private val subtitle: String? = null

    @SerializedName("url")
    @RequiredField
    private val url: String? = null

    @SerializedName("imgUrl")
    private val imgUrl: String? = null
}
