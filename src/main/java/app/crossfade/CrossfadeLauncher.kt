/*
 * Listens for play-state changes and runs fadeVolumeUpdater for a CrossfadeWindow in the given
 * scope. The job is kept in jobRef, so another start while a job is stored launches nothing.
 */
package app.crossfade

import androidx.media3.common.Player.Listener as o0_2
import androidx.media3.exoplayer.ExoPlayer as w0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class CrossfadeLauncher(
    internal val jobRef: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val layoutScope: w0_2,
    private val timing: CrossfadeWindow,
    private val progressIn: MutableStateFlow<Float>,
    private val progressOut: MutableStateFlow<Float>,
) : o0_2 {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (isPlaying && jobRef.element == null) {
            jobRef.element = scope.launch { fadeVolumeUpdater(layoutScope, timing, progressIn, progressOut) }.also { job ->
                job.invokeOnCompletion(IndicatorDrawAction(progressIn, progressOut, layoutScope, this, 1))
            }
        } else {
            // This branch runs whenever the start branch is skipped; with no stored job, nothing
            // is cancelled.
            jobRef.element?.cancel(null)
        }
    }
}
