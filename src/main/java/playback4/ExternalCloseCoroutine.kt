package playback4

import app.playback.core.PauseReason

internal suspend inline fun PlayerStateOwner.externalCloseCoroutine() {
  // The session pauses with EXTERNAL and the player pauses before the state closes.
  sessionStore.pause(PauseReason.EXTERNAL)
  wrapper.pause()
  playbackRepository.state.onExternalClose()
}
