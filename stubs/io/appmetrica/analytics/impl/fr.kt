// Stand-in for an AppMetrica internal (io.appmetrica.analytics.impl.fr), as DispatchRunnable kind 4
// posts it: a runnable that hands the video player's frame drop to the report it is given.
package io.appmetrica.analytics.impl

import ru.yandex.video.player.PlaybackException

class fr(val handler: Any?, val report: (Any?) -> Any?) : Runnable {
    override fun run() {
        report(PlaybackException.FrameDropDetected())
    }
}
