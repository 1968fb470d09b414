package app.launch

import app.playable.LoadState
import app.playable.ProgressWithGenericDuration
import app.progress.ProgressTracker
import kotlinx.coroutines.flow.FlowCollector
import playback4.PlayerStateOwner
import playback4.ProgressSourceData

/**
 * Collects the ticks of a source the player buffers or plays ([playerState]; kind 3): on each, the
 * progress of the source's playable where the player stands.
 */
class PlayerStateLauncher(
    private val collector: FlowCollector<ProgressWithGenericDuration?>,
    private val data: ProgressSourceData,
    private val tracker: ProgressTracker,
    private val playerState: LoadState,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val player = tracker.owner as PlayerStateOwner
        val contentPosition = player.getContentPosition()
        val currentPosition = player.getCurrentPosition().takeIf { it > 0 }
        val duration = player.getDuration().takeIf { it > 0 }
        collector.emit(
            ProgressWithGenericDuration(data.playable, contentPosition, currentPosition, duration,
                playerState == LoadState.Ready, data.isPlayerPlaying)
        )
    }
}
