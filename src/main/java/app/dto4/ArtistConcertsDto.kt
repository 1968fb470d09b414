/*
 * Holds the concert list Gson reads from the "concerts" key.
 */
package app.dto4

import com.google.gson.annotations.SerializedName
import concert.dto.ConcertDto

class ArtistConcertsDto() {
    @SerializedName("concerts")
    private val concerts: List<ConcertDto>? = null
}
