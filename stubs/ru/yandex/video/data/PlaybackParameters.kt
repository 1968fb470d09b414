// Stand-in for the video player SDK's prepare options (ru.yandex.video.data.PlaybackParameters).
package ru.yandex.video.data

data class PlaybackParameters(
    val autoPlay: Boolean = true,
    val startPosition: Long? = null,
    val additionalParameters: Map<String, String>? = null,
    val adParameters: AdParameters? = null,
    val startQualityConstraint: Any? = null,
    val playerAnalyticsData: PlayerAnalyticsData? = null,
    val disableAudioFromStart: Boolean = false,
    val prepareWithoutInitCodecs: Boolean = false,
    val preferredH264: Boolean = false,
)
