package app.crossfade

import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Runs when a [CrossfadeLauncher]'s fade job ends. A fade that ran to its end leaves both
 * progresses at 1 and unhooks the launcher from the player; a cancelled one (paused) clears the
 * job so that the next play starts it again.
 */
class IndicatorDrawAction(
    private val progressIn: MutableStateFlow<Float>,
    private val progressOut: MutableStateFlow<Float>,
    private val player: ExoPlayer,
    private val launcher: CrossfadeLauncher,
    private val kind: Int,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        launcher.jobRef.element = null
        if (cause == null) {
            progressIn.value = 1f
            progressOut.value = 1f
            player.removeListener(launcher)
        }
    }
}

/** The same for a [FadeOutLauncher]'s job, with its one progress. */
class IndicatorLayoutOrValidate(
    private val progress: MutableStateFlow<Float>,
    private val player: ExoPlayer,
    private val launcher: FadeOutLauncher,
    private val kind: Int,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        launcher.jobRef.element = null
        if (cause == null) {
            progress.value = 1f
            player.removeListener(launcher)
        }
    }
}
