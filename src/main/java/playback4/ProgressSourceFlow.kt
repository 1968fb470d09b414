/*
 * Turns one source snapshot into progress emissions. A suspended snapshot emits nothing. Load
 * states at ordinals 0 and 1 emit positions read directly from the tracker's owner. Ordinals 2 and
 * 3 collect the inner flow through a PlayerStateLauncher.
 */
package playback4

import app.cache.UnknownBuildTypeException
import app.launch.PlayerStateLauncher
import app.playable.ProgressWithGenericDuration
import app.progress.ProgressTracker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the progress for the given source data unless it is suspended.
 */
internal suspend inline fun emitProgressSource(
  collector: FlowCollector<ProgressWithGenericDuration?>,
  data: ProgressSourceData,
  tracker: ProgressTracker,
  innerFlow: Flow<*>
) {
  if (data.suspend) {
    return
  }
  val playerState = data.playerState
  // The tracker's owner must be a PlayerStateOwner, or this cast throws ClassCastException.
  val mediaController = tracker.owner as PlayerStateOwner
  val playable = data.playable
  when (playerState.ordinal) {
    0, 1 -> {
      val contentPosition = mediaController.getContentPosition()
      // Non-positive values become null, so a duration of 0 is emitted as null, while the content
      // position passes unchanged.
      val currentPosition = mediaController.getCurrentPosition().takeIf { it > 0 }
      val duration = mediaController.getDuration().takeIf { it > 0 }
      collector.emit(
        ProgressWithGenericDuration(
          playable, contentPosition, currentPosition,
          duration, false, data.isPlayerPlaying
        )
      )
    }
    2, 3 -> innerFlow.collect(PlayerStateLauncher(collector, data, tracker, playerState, 3))
    else -> throw UnknownBuildTypeException(0)
  }
}
