package playback4

import app.playback.core.PauseReason

/**
 * Pauses the session with a forced or regular reason, then pauses the playback state.
 */
internal suspend inline fun PlayerStateOwner.pauseCoroutine(
  targetPause: Boolean,
  pauseDelay: Long
) {
  val targetPauseReason = if (targetPause) PauseReason.FORCE_PAUSE else PauseReason.PAUSE
  // The session takes the pause reason first; only the playback state gets pauseDelay.
  sessionStore.pause(targetPauseReason)
  playbackRepository.state.onPause(pauseDelay)
}
