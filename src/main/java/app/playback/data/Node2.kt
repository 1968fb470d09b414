package app.playback.data

import ru.yandex.video.data.AdParameters
import ru.yandex.video.data.PlayerAnalyticsData

/** The prepare options of the video player, filled in by the appliers of this package. */
class Node2 {
    var position: Long? = null
    var extras: Map<String, String>? = null
    var adParameters: AdParameters? = null
    var playerAnalyticsData: PlayerAnalyticsData? = null
    var disableAudioFromStart = false
    var prepareWithoutInitCodecs = false
    var preferredH264 = false
}
