package app.crossfade

import androidx.media3.exoplayer.ExoPlayer as w0_2
import fade.CrossfadePlan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Updates [fadeToProgress] and [fadeOutProgress] every 10 ms while [player] is playing
 * and has not yet reached the end of [window].
 */
internal suspend fun CoroutineScope.fadeVolumeUpdater(
    player: w0_2,
    window: CrossfadeWindow,
    fadeToProgress: MutableStateFlow<Float>,
    fadeOutProgress: MutableStateFlow<Float>,
) {
    // Returns at once when the position has reached endTime or playback stopped. The same test ends the loop
    // after each 10 ms step.
    if (player.currentPosition >= window.endTime || !player.isPlaying) return

    delay(10L)

    do {
        val powerPosition = player.currentPosition
        val windowStart = window.startTime
        val windowEnd = window.endTime
        // Outside startTime..endTime neither flow is written, so both keep their last values.
        if (powerPosition in windowStart..windowEnd) {
            val progress = CrossfadePlan.computeProgressFraction(
                currentPosition = powerPosition,
                stopPosition = windowEnd,
                crossfadeDuration = window.window,
            )
            fadeToProgress.value = progress
            // fadeOutProgress is updated only up to startTime + tailSpan and then holds.
            // fadeToProgress keeps moving until endTime.
            val fadeBoundary = window.startTime + window.tailSpan
            if (powerPosition <= fadeBoundary) {
                val fadeOutPercent = CrossfadePlan.computeProgressFraction(
                    currentPosition = powerPosition,
                    stopPosition = fadeBoundary,
                    crossfadeDuration = window.tailSpan,
                )
                fadeOutProgress.value = fadeOutPercent
            }
        }
        if (player.currentPosition >= window.endTime || !player.isPlaying) return
        delay(10L)
    } while (true)
}
