/*
 * Writes start values onto a Node2. Position, extras, ads, analytics and two flags come from its
 * own fields, but the H.264 preference comes from a PlaybackParameters.
 */
package app.playback.data

import ru.yandex.video.data.AdParameters
import ru.yandex.video.data.PlaybackParameters
import ru.yandex.video.data.PlayerAnalyticsData

class PlayerAnalyticsApplier(
    private val position: Long?,
    private val extras: Map<String, String>?,
    private val adParameters: AdParameters?,
    private val analyticsData: PlayerAnalyticsData?,
    private val disableAudioFromStart: Boolean,
    private val prepareWithoutInitCodecs: Boolean,
    private val playbackParameters: PlaybackParameters
) : Function1<Node2, Unit> {
    override fun invoke(p1: Node2) {
        p1.position = position
        p1.extras = extras
        p1.adParameters = adParameters
        p1.playerAnalyticsData = analyticsData
        p1.disableAudioFromStart = disableAudioFromStart
        p1.prepareWithoutInitCodecs = prepareWithoutInitCodecs
        // preferredH264 is read from playbackParameters each time invoke runs, not captured when
        // the applier is constructed.
        p1.preferredH264 = playbackParameters.preferredH264
    }
}
