package app.crossfade

import J2.n_2
import app.player.ui2.PlayerUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

class FadeInProgressUpdater(
    private val initialClock: n_2?,
    private val progress: MutableStateFlow<Float>,
    private val schedule: CrossfadeSchedule,
) {

    suspend fun run() {
        val clock = initialClock
        // With a null clock the loop is skipped and progress goes straight to 1.
        if (clock != null) {
            while (clock.b0() < schedule.fadeInEnd && clock.k()) {
                delay(10)
                val position = clock.b0()
                // Samples before fadeInStart leave progress unchanged.
                if (position <= schedule.fadeInEnd && schedule.fadeInStart <= position) {
                    progress.value = PlayerUtils.fadeFraction(
                        schedule.fadeInEnd,
                        position,
                        schedule.fadeInSpan
                    )
                }
            }
        }
        // Reached on normal exit only; cancellation during delay skips it.
        progress.value = 1f
    }
}
