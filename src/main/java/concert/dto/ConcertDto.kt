/*
 * Holds the JSON shape of one concert as Gson reads it, with each property bound to its JSON key
 * through SerializedName. Every property is nullable, and id, city and datetime are marked
 * RequiredField. popularConcerts nests more ConcertDto objects, and metroStations uses the nested
 * station type.
 */
package concert.dto

import com.google.gson.annotations.SerializedName
import music.time.DateTimeDto as DateTime
import validation.RequiredField

/**
 * Some JSON keys differ from the property names: map fills mapUri, data-session-id fills sessionId
 * and minPrice fills price.
 */
internal class ConcertDto(
    @RequiredField
    @SerializedName("id")
    val id: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("place")
    val place: String?,
    @SerializedName("images")
    val images: List<String>?,
    @RequiredField
    @SerializedName("city")
    val city: String?,

    @SerializedName("address")
    val address: String?,


    @RequiredField
    @SerializedName("datetime")
    val datetime: DateTime?,
    @SerializedName("concertTitle")
    val concertTitle: String?,
    @SerializedName("contentRating")
    val contentRating: String?,
    @SerializedName("map")
    val mapUri: String?,
    @SerializedName("mapUrl")
    val mapUrl: String?,

    @SerializedName("data-session-id")
    val sessionId: String?,

    @SerializedName("minPrice")
    val price: Price?,

    @SerializedName("cashback")
    val cashback: Cashback?,

    @SerializedName("metro-stations")
    val metroStations: List<MetroStation>?,

    @SerializedName("popularConcerts")
    val popularConcerts: List<ConcertDto>?,
) {
    /**
     * One metro station entry; the hyphenated line-color key fills lineColor.
     */
    internal class MetroStation(
        @SerializedName("title")
        val title: String?,
        @SerializedName("line-color")
        val lineColor: String?,
    )
}
