package app.dto4

import com.google.gson.annotations.SerializedName
import validation.RequiredField

/**
 * Модель видеоклипа
 *
 * @property title Название видеоклипа
 * @property provider Тип провайдера видеоклипа
 * @property providerVideoId Идентификатор видеоклипа у провайдера
 * @property cover Ссылка на обложку видеоклипа
 * @property embedUrl Ссылка для воспроизведения видеоклипа в iframe
 */
class VideoClipDto() {
    @SerializedName("title")
    @RequiredField
    private val title: String? = null

    @SerializedName("provider")
    @RequiredField
    private val provider: String? = null

    @SerializedName("providerVideoId")
    @RequiredField
    private val providerVideoId: String? = null

    @SerializedName("cover")
    @RequiredField
    private val cover: String? = null

    @SerializedName("embedUrl")
    @RequiredField
    private val embedUrl: String? = null
}
