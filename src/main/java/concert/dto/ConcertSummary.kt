package concert.dto

import music.playlist.dto.CoverDto as Cover
import music.time.DateTimeDto as DateTime
import validation.RequiredField
import com.google.gson.annotations.SerializedName

/**
 * Общее описание концерта.
 *
 * @param id идентификатор
 * @param title название концерта
 * @param date дата и время
 * @param regionName название города
 * @param locationName название площадки
 * @param ageRating возрастной рейтинг
 * @param sessionId идентификатор сессии
 * @param images обложка
 * @param cashback кэшбэк
 */
class ConcertSummary(
    @RequiredField
    @SerializedName("id")
    val id: String?,

    @RequiredField
    @SerializedName("concertTitle")
    val title: String?,
    @SerializedName("rank")
    val rank: Int?,
    @RequiredField
    @SerializedName("city")
    val regionName: String?,
    @SerializedName("place")
    val locationName: String?,
    @RequiredField
    @SerializedName("datetime")
    val date: DateTime?,
    @SerializedName("contentRating")
    val ageRating: String?,
    @RequiredField
    @SerializedName("dataSessionId")
    val sessionId: String?,
    @RequiredField
    @SerializedName("cover")
    val images: Cover?,
    @SerializedName("cashback")
    val cashback: Cashback?,
)
