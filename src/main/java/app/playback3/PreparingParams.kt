/*
 * Groups ids, video data, start position, ABR and codec flags in read-only fields; only
 * startQualityConstraint has a default (null), so every other field must be given at construction.
 */
package app.playback3

import ru.yandex.video.data.dto.VideoData
import ru.yandex.video.player.PlayerAnalyticsObserver.AbrPreferences

internal data class PreparingParams(
    val isFirstEverStart: Boolean,
    val contentId: String?,
    val adContentId: String?,
    val videoData: VideoData?,
    val startPosition: Long?,
    val autoPlay: Boolean,
    val prepareIndex: Int,
    val abrPreferences: AbrPreferences,
    val startQualityConstraint: Any? = null,
    val expandedManifestUrl: String?,
    val additionalParams: Map<String, String>?,
    val prepareWithoutInitCodecs: Boolean,
    val preferredH264: Boolean,
)
