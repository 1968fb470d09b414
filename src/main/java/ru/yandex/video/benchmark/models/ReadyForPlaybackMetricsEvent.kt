/*
 * Kept metrics event for ready-for-playback time per stream type, capped at 20 seconds in 200
 * buckets.
 */
package ru.yandex.video.benchmark.models

import benchmark.Measurement

import androidx.annotation.Keep

import java.util.concurrent.TimeUnit

import ru.yandex.video.data.StreamType

@Keep
class ReadyForPlaybackMetricsEvent(
    measurement: Measurement?,
    val streamType: StreamType,
    @JvmField val fileUrl: String? = null
) : MetricsEvent() {

    // The measurement passed in is kept and reported by this event.
    override val measurement: Measurement? = measurement

    /**
     * Computed on first read, so later changes to the contour key are not reflected.
     */
    override val name by lazy { "ReadyForPlaybackMs.${streamType.name}.Contour${EnvironmentsHolder.IS_IN_CONTOUR_KEY}" }
    override val maxMs = TimeUnit.SECONDS.toMillis(20)
    override val buckets = 200

    /**
     * For "a.b.c.d", group 1 captures "b", the third-last dot-separated segment.
     */
    val regex by lazy {
        Regex("^.*\\.(.+?)\\..+?\\..+?\$")
    }
}
