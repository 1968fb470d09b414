/*
 * Captures seven playback start values. When invoked on a Node2, it writes each value into the
 * matching property and overwrites what the node held, including writing nulls.
 */
package app.playback.data

import ru.yandex.video.data.AdParameters
import ru.yandex.video.data.PlayerAnalyticsData

class PlaybackFlagsApplier(
    private val position: Long?,
    private val extras: Map<String, String>?,
    private val adParameters: AdParameters?,
    private val analyticsData: PlayerAnalyticsData?,
    private val disableAudioFromStart: Boolean,
    private val prepareWithoutInitCodecs: Boolean,
    private val preferredH264: Boolean
) : Function1<Node2, Unit> {
    override fun invoke(p1: Node2) {
        p1.position = position
        p1.extras = extras
        p1.adParameters = adParameters
        p1.playerAnalyticsData = analyticsData
        p1.disableAudioFromStart = disableAudioFromStart
        p1.prepareWithoutInitCodecs = prepareWithoutInitCodecs
        p1.preferredH264 = preferredH264
    }
}
