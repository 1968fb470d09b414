package app.crossfade

import J2.w0_2
import app.player.ui2.PlayerUtils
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
        // Exits once b0() reaches fadeOutEnd or k() is false. Unlike the fade-in updater, progress
        // is not set to a final value.
        while (clock.b0() < schedule.fadeOutEnd && clock.k()) {
            delay(10)
            val position = clock.b0()
            // Samples before fadeOutStart leave progress unchanged.
            if (position <= schedule.fadeOutEnd && schedule.fadeOutStart <= position) {
                progress.value = PlayerUtils.fadeFraction(
                    schedule.fadeOutEnd,
                    position,
                    schedule.fadeOutSpan
                )
            }
        }
    }
}
