package app.dto4

import com.google.gson.annotations.SerializedName
import validation.RequiredField

/**
 * Статистика об исполнителе
 *
 * @property lastMonthListeners количество уникальных слушателей за 30 дней
 * @property lastMonthListenersDelta изменение количества слушателей
 */
class ArtistStatsDto() {
    @SerializedName("lastMonthListeners")
    @RequiredField
    private val lastMonthListeners: Int? = null

    /**
     * A signed change that is null when not sent, while lastMonthListeners is required.
     */
    @SerializedName("lastMonthListenersDelta")
    private val lastMonthListenersDelta: Int? = null
}
