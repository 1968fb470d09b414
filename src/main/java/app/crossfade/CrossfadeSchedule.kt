/*
 * Holds four fade positions in milliseconds and runs both fades from the player. loadMediaItems
 * registers a FadeOutLauncher, whose job writes progressIn, then launches a FadeInProgressUpdater
 * that writes progressOut. The CrossfadePlan overrides return values derived from the four
 * positions, and loadAsync and loadItems poll against gapSpan and clampedGap.
 */
package app.crossfade

import fade.CrossfadePlan
import androidx.media3.common.Player as n_2
import androidx.media3.exoplayer.ExoPlayer as w0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class CrossfadeSchedule(
    val fadeInStart: Long,
    val fadeInEnd: Long,
    val fadeOutStart: Long,
    val fadeOutEnd: Long,
) : CrossfadePlan() {

    val fadeInSpan = fadeInEnd - fadeInStart
    val fadeOutSpan = fadeOutEnd - fadeOutStart
    /**
     * fadeOutEnd 8000 and fadeInEnd 10000 give 2000; the value is negative when fadeInEnd comes
     * first.
     */
    private val gapSpan = fadeInEnd - fadeOutEnd

    private val fadeInSpanMillis = fadeInSpan.milliseconds
    /**
     * fadeInStart 1000 and gapSpan 2000 give 1000, which is the target loadItems waits for.
     */
    private val clampedGap = Math.min(gapSpan, fadeInStart)

    override val duration: Long
        get() = fadeOutStart

    override val currentPosition: Duration
        get() = fadeInSpanMillis

    override val bufferedPosition: Long
        get() = gapSpan

    override fun canSeekTo(position: Long): Boolean {
        return clampedGap - position <= 0
    }

    override fun loadMediaItems(
        coroutineScope: CoroutineScope,
        layout: w0_2,
        player: n_2?,
        progressIn: MutableStateFlow<Float>,
        progressOut: MutableStateFlow<Float>,
    ) {
        val fadeOutJobRef = Ref.ObjectRef<Job?>()
        layout.addListener(
            FadeOutLauncher(
                fadeOutJobRef,
                coroutineScope,
                layout,
                this,
                progressIn
            )
        )
        // The fade-in updater starts at once rather than on a play event, so a null or paused
        // player skips its loop and progressOut goes straight to 1.
        coroutineScope.launch {
            val fadeInUpdater = FadeInProgressUpdater(player, progressOut, this@CrossfadeSchedule)
            fadeInUpdater.run()
        }
    }

    override suspend fun loadAsync(node: w0_2, progress: MutableStateFlow<Float>) {
        if (gapSpan <= fadeInStart) {
            return
        }

        while (node.currentPosition < gapSpan && node.isPlaying) {
            delay(10)
            // The value is one minus the plan's fraction toward fadeInEnd over fadeInSpan, so it
            // moves opposite to the fade-in updater's value.
            val e = 1 - CrossfadePlan.computeProgressFraction(
                stopPosition = fadeInEnd,
                currentPosition = node.currentPosition,
                crossfadeDuration = fadeInSpan
            )
            progress.value = e
        }
    }

    override suspend fun loadItems(node: w0_2) {
        // Sleep towards the clamped gap only while more than half a second of it remains
        while (node.currentPosition < clampedGap) {
            val sleep = clampedGap - node.currentPosition
            if (sleep <= 500) {
                break
            }
            delay(sleep)
        }
    }
}
