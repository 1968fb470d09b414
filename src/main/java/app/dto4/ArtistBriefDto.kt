package app.dto4

import com.google.gson.annotations.SerializedName
import com.yandex.music.shared.dto.artist.DecomposedDto
import music.playlist.dto.CoverDto as Cover
import capabilities.AvailabilityInfo

/**
 * Краткая информация об исполнителе
 *
 * @property id Уникальный идентификатор исполнителя
 * @property name Имя исполнителя
 * @property various Сборный исполнитель
 * @property composer Композитор
 * @property available Доступен ли исполнитель
 * @property error Сообщение об ошибке
 * @property likesCount Количество лайков
 * @property counts Информация о количестве треков и альбомов
 * @property cover Обложка исполнителя
 * @property coverUri Ссылка на изображение
 * @property decomposed Информация о декомпозированном исполнителе
 * @property description Описание исполнителя
 * @property childContent Детский контент
 * @property disclaimers Дисклеймеры
 * @property trailer Трейлер
 */
class ArtistBriefDto() {
    /**
     * No field is marked required, so id and name can also be null. The id is a string, not a
     * number.
     */
    @SerializedName("id")
    private val id: String? = null

    @SerializedName("name")
    private val name: String? = null

    /**
     * The Boolean flags are nullable. Null means the key was absent, which is not the same as
     * false.
     */
    @SerializedName("various")
    private val various: Boolean? = null

    @SerializedName("composer")
    private val composer: Boolean? = null

    @SerializedName("available")
    private val available: Boolean? = null

    @SerializedName("error")
    private val error: String? = null

    @SerializedName("likesCount")
    private val likesCount: Int? = null

    @SerializedName("counts")
    private val counts: ArtistCountsDto? = null

    /**
     * cover holds an object and coverUri a raw string, and each is filled on its own.
     */
    @SerializedName("cover")
    private val cover: Cover? = null

    @SerializedName("coverUri")
    private val coverUri: String? = null

    @SerializedName("decomposed")
    private val decomposed: DecomposedDto? = null

    @SerializedName("description")
    private val description: ArtistDescriptionDto? = null

    @SerializedName("childContent")
    private val childContent: Boolean? = null

    @SerializedName("disclaimers")
    private val disclaimers: List<String>? = null

    @SerializedName("trailer")
    private val trailer: AvailabilityInfo? = null
}
