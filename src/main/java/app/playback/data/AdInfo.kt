/*
 * Value object for one ad: its type, pod count, position and whether it was played.
 */
package app.playback.data

import ru.yandex.video.data.AdType

data class AdInfo(
    val type: AdType,
    val adPodCount: Int,
    val position: Long,
    val isPlayed: Boolean
)
