package playback4

import app.playback.core.PauseReason

internal suspend inline fun PlayerStateOwner.externalCloseCoroutine() {
  // The session and data source pause with EXTERNAL before the state closes.
  sessionStore.pause(PauseReason.EXTERNAL)
  dataSource.onPause()
  playbackRepository.state.close()
}
