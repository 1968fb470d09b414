/*
 * Starts a FadeOutProgressUpdater in the given scope when the player reports playing and no job is
 * stored in the shared jobRef, and attaches a completion handler to that job. Any other play-state
 * change cancels the stored job.
 */
package app.crossfade

import androidx.media3.common.Player.Listener as o0_2
import androidx.media3.exoplayer.ExoPlayer as w0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class FadeOutLauncher(
    internal val jobRef: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val layoutScope: w0_2,
    private val schedule: CrossfadeSchedule,
    private val progress: MutableStateFlow<Float>,
) : o0_2 {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying && jobRef.element == null) {
            // Each start builds a new updater, which reads positions from layoutScope against the
            // schedule's fade-out range.
            val updater = FadeOutProgressUpdater(layoutScope, schedule, progress)
            jobRef.element = scope.launch { updater.run() }.also { job ->
                job.invokeOnCompletion(IndicatorLayoutOrValidate(progress, layoutScope, this, 2))
            }
        } else {
            jobRef.element?.cancel(null)
        }
    }
}
