/*
 * Records one stall: its reason, internal duration and id, plus optional external and
 * play-when-ready-based durations.
 */
package app.tracking2

import ru.yandex.video.player.impl.tracking.event.LoggingStalledReason

data class StalledState(
    val reason: LoggingStalledReason,
    val internalStalledDuration: Long,
    val stalledId: Int,
    val externalStalledDuration: Long? = null,
    val stalledDurationFromPlayWhenReadyTrue: Long? = null,
)
