/*
 * Copies position, extras and ad parameters onto a Node2 as given. It then takes the analytics
 * data and the three start flags from a PlaybackParameters.
 */
package app.playback.data

import ru.yandex.video.data.AdParameters
import ru.yandex.video.data.PlaybackParameters

class PlaybackParamsBuilderAction(
    private val position: Long?,
    private val extras: Map<String, String>?,
    private val adParameters: AdParameters?,
    private val playbackParameters: PlaybackParameters,
    private val kind: Int
) : Function1<Node2, Unit> {
    /**
     * Every call overwrites these node properties, so the last action applied to a node decides
     * their values.
     */
    override fun invoke(p1: Node2) {
        p1.position = position
        p1.extras = extras
        p1.adParameters = adParameters
        if (kind == 0) {
            playbackParameters.startQualityConstraint
        }
        p1.playerAnalyticsData = playbackParameters.playerAnalyticsData
        p1.disableAudioFromStart = playbackParameters.disableAudioFromStart
        p1.prepareWithoutInitCodecs = playbackParameters.prepareWithoutInitCodecs
        p1.preferredH264 = playbackParameters.preferredH264
    }
}
