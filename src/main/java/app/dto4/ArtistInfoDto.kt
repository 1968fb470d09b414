package app.dto4

import catalog.Album
import com.google.gson.annotations.SerializedName
import com.yandex.music.shared.dto.track.TrackDto
import music.playlist.dto.PlaylistHeaderWithSimilarDto
import api.clip.dto.ClipDetailsDto
import concert.dto.ConcertDto
import music.playlist.dto.CoverDto as Cover
import music.dto.CustomWaveDto
import common.ExtraAction
import validation.RequiredField

/**
 * Информация об исполнителе
 *
 * @property artist Краткая информация об исполнителе
 * @property albums Альбомы исполнителя
 * @property upcomingAlbum Предстоящий альбом (PreSave)
 * @property discography Дискография исполнителя
 * @property alsoAlbums Исполнитель также выпустил
 * @property lastReleases Новые релизы исполнителя
 * @property popularTracks Популярные треки исполнителя
 * @property clips Related video clips
 * @property bandlinkScannerLink Информация о ссылке на BandLink Scanner
 * @property links Список соцсетей/сайтов артиста
 * @property similarArtists Список похожих артистов
 * @property artistPick Выбор исполнителя
 * @property concerts Концерты исполнителя
 * @property allCovers Все обложки исполнителя
 * @property lastReleaseIds Идентификаторы последних релизов исполнителя
 * @property playlists Плейлисты исполнителя
 * @property extraActions Дополнительные действия
 * @property backgroundImageUrl Фоновое изображение
 * @property backgroundVideoUrl Фоновое видео
 * @property stats Статистика об исполнителе
 * @property customWave Информация о волне исполнителя
 */
class ArtistInfoDto() {
    /**
     * Gson assigns these private vals by reflection after the no-arg constructor nulls them. Only
     * artist is required; any other key the response omits stays null.
     */
    @SerializedName("artist")
    @RequiredField
    private val artist: ArtistBriefDto? = null

    @SerializedName("albums")
    private val albums: List<Album>? = null

    /**
     * This is a single PreSaveDto object, not a list like the album fields around it.
     */
    @SerializedName("upcomingAlbum")
    private val upcomingAlbum: PreSaveDto? = null

    /**
     * discography, alsoAlbums and lastReleases are separate album lists, and none of them is
     * derived from albums.
     */
    @SerializedName("discography")
    private val discography: List<Album>? = null

    @SerializedName("alsoAlbums")
    private val alsoAlbums: List<Album>? = null

    @SerializedName("lastReleases")
    private val lastReleases: List<Album>? = null

    @SerializedName("popularTracks")
    private val popularTracks: List<TrackDto>? = null

    @SerializedName("clips")
    private val clips: List<ClipDetailsDto>? = null

    @SerializedName("bandlinkScannerLink")
    private val bandlinkScannerLink: BandlinkScannerLinkDto? = null

    @SerializedName("links")
    private val links: List<ArtistLinkDto>? = null

    @SerializedName("similarArtists")
    private val similarArtists: List<ArtistBriefDto>? = null

    @SerializedName("artistPick")
    private val artistPick: ArtistPickDto? = null

    @SerializedName("concerts")
    private val concerts: List<ConcertDto>? = null

    @SerializedName("allCovers")
    private val allCovers: List<Cover>? = null

    /**
     * These are plain string ids, held apart from the lastReleases album objects.
     */
    @SerializedName("lastReleaseIds")
    private val lastReleaseIds: List<String>? = null

    @SerializedName("playlists")
    private val playlists: List<PlaylistHeaderWithSimilarDto>? = null

    @SerializedName("extraActions")
    private val extraActions: List<ExtraAction>? = null

    /**
     * Both background URLs are kept as raw strings and are not parsed here.
     */
    @SerializedName("backgroundImageUrl")
    private val backgroundImageUrl: String? = null

    @SerializedName("backgroundVideoUrl")
    private val backgroundVideoUrl: String? = null

    @SerializedName("stats")
    private val stats: ArtistStatsDto? = null

    @SerializedName("customWave")
    private val customWave: CustomWaveDto? = null
}
