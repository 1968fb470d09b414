package app.dto4

import com.google.gson.annotations.SerializedName
import validation.RequiredField

/**
 * Информация о количестве треков и альбомов
 *
 * @property tracks Количество треков
 * @property directAlbums Количество альбомов
 * @property alsoAlbums Количество прочих альбомов с участием исполнителя
 * @property discographyAlbums Количество альбомов в дискографии
 */
class ArtistCountsDto() {
    /**
     * The first three counts are required. discographyAlbums may be missing, so callers must
     * handle null there.
     */
    @SerializedName("tracks")
    @RequiredField
    private val tracks: Int? = null

    @SerializedName("directAlbums")
    @RequiredField
    private val directAlbums: Int? = null

    @SerializedName("alsoAlbums")
    @RequiredField
    private val alsoAlbums: Int? = null

    @SerializedName("discographyAlbums")
    private val discographyAlbums: Int? = null
}
