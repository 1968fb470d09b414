/*
 * Keeps mutable stall bookkeeping: whether a stall is in progress, its start times, the last
 * reason, and an id counter starting at 1.
 */
package app.tracking2

import app.analytics2.PlayerAnalytics
import ru.yandex.video.player.impl.tracking.event.LoggingStalledReason
import stalled.ExtraStalledInfoProvider

class StalledTracker(
    analytics: PlayerAnalytics,
    val extraStalledInfoProvider: ExtraStalledInfoProvider
) {
    var stalling = false
    var stalledStartTime = 0L
    var lastStalledStart = -1L
    var lastReason: LoggingStalledReason? = null
    var stalledId = 1
}
