package app.crossfade

import androidx.media3.exoplayer.ExoPlayer as w0_2
import fade.CrossfadePlan
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Updates the progress every 10 ms while playback is inside the fade-out range.
 */
internal class FadeOutProgressUpdater(
    private val clock: w0_2,
    private val schedule: CrossfadeSchedule,
    private val progress: MutableStateFlow<Float>,
) {

    suspend fun run() {
        // Exits once the position reaches fadeOutEnd or playback stops. Unlike the fade-in updater, progress
        // is not set to a final value.
        while (clock.currentPosition < schedule.fadeOutEnd && clock.isPlaying) {
            delay(10)
            val position = clock.currentPosition
            // Samples before fadeOutStart leave progress unchanged.
            if (position <= schedule.fadeOutEnd && schedule.fadeOutStart <= position) {
                progress.value = CrossfadePlan.computeProgressFraction(
                    stopPosition = schedule.fadeOutEnd,
                    currentPosition = position,
                    crossfadeDuration = schedule.fadeOutSpan
                )
            }
        }
    }
}
