package app.crossfade

import J2.o0_2
import J2.w0_2
import app.marquee.IndicatorDrawAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Couples play state to one fade updater job, kept in jobRef so later calls can see and cancel it.
 */
class CrossfadeLauncher(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val layoutScope: w0_2,
    private val timing: CrossfadeWindow,
    private val progressIn: MutableStateFlow<Float>,
    private val progressOut: MutableStateFlow<Float>,
) : o0_2 {

    override fun l(isPlaying: Boolean) {
        // Starts a job only when playing and none is stored; every other call cancels the stored
        // job, including isPlaying true with a job already present.
        if (isPlaying && jobRef.element == null) {
            val updater = FadeVolumeUpdater(layoutScope, timing, progressIn, progressOut)
            jobRef.element = scope.launch { updater.run() }.also { job ->
                job.invokeOnCompletion(IndicatorDrawAction(progressIn, progressOut, layoutScope, this, 1))
            }
        } else {
            jobRef.element?.cancel(null)
        }
    }
}
