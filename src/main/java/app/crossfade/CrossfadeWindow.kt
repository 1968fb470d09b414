/*
 * Describes a crossfade by a start and end position plus an advance range, and exposes derived
 * values through the CrossfadePlan overrides. loadMediaItems only registers a CrossfadeLauncher on
 * the player, and that launcher starts the fade coroutine when playback begins. loadAsync writes
 * nothing, and loadItems waits on the player's clock.
 */
package app.crossfade

import fade.CrossfadePlan
import androidx.media3.common.Player as n_2
import androidx.media3.exoplayer.ExoPlayer as w0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

class CrossfadeWindow(
    val startTime: Long,
    val endTime: Long,
    advanceStartTime: Long,
    advanceEndTime: Long,
) : CrossfadePlan() {

    val tailSpan = advanceEndTime - advanceStartTime
    val window = endTime - startTime
    /**
     * startTime 10000 and advanceStartTime 12000 give 2000, the offset that canSeekTo and
     * loadItems compare positions against. Because this property is named delay, loadItems calls
     * the coroutine delay by its full name.
     */
    val delay = advanceStartTime - startTime
    val windowMillis = window.milliseconds

    override val duration: Long
        get() = startTime

    override val currentPosition: Duration
        get() = windowMillis

    override val bufferedPosition: Long
        get() = delay

    override fun canSeekTo(position: Long): Boolean {
        // With delay 2000, position 1999 gives false and 2000 gives true.
        return delay - position <= 0
    }

    override fun loadMediaItems(
        coroutineScope: CoroutineScope,
        layout: w0_2,
        player: n_2?,
        progressIn: MutableStateFlow<Float>,
        progressOut: MutableStateFlow<Float>,
    ) {
        // Each call gets its own job holder, so each registered launcher tracks its own job.
        val jobRef = Ref.ObjectRef<Job?>()
        layout.addListener(
            CrossfadeLauncher(
                jobRef,
                coroutineScope,
                layout,
                this,
                progressIn,
                progressOut,
            )
        )
    }

    override suspend fun loadAsync(node: w0_2, progress: MutableStateFlow<Float>) {
    }

    override suspend fun loadItems(node: w0_2) {
        // Sleep towards the fade start only while more than half a second of it remains
        while (node.currentPosition < delay) {
            val sleep = delay - node.currentPosition
            if (sleep <= 500) {
                break
            }
            // node.currentPosition is read again after each sleep, so a clock that moved less than the slept
            // time gets another sleep.
            kotlinx.coroutines.delay(sleep)
        }
    }
}
