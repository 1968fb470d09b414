/*
 * Polls the player every 10 ms while its position is below fadeInEnd and it is playing, writing
 * the plan's fraction for positions inside fadeInStart..fadeInEnd. After the loop, including when
 * the player is null, progress is set to 1.
 */
package app.crossfade

import androidx.media3.common.Player as n_2
import fade.CrossfadePlan
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

class FadeInProgressUpdater(
    private val initialClock: n_2?,
    private val progress: MutableStateFlow<Float>,
    private val schedule: CrossfadeSchedule,
) {

    suspend fun run() {
        val clock = initialClock
        if (clock != null) {
            while (clock.currentPosition < schedule.fadeInEnd && clock.isPlaying) {
                delay(10)
                val position = clock.currentPosition
                // Positions before fadeInStart leave the value unchanged: with a start of 1000,
                // position 900 writes nothing.
                if (position <= schedule.fadeInEnd && schedule.fadeInStart <= position) {
                    progress.value = CrossfadePlan.computeProgressFraction(
                        stopPosition = schedule.fadeInEnd,
                        currentPosition = position,
                        crossfadeDuration = schedule.fadeInSpan
                    )
                }
            }
        }
        progress.value = 1f
    }
}
