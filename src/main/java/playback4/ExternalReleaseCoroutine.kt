/*
 * Pauses the session with the EXTERNAL reason and pauses the player, then signals an external
 * release to the state.
 */
package playback4

import app.playback.core.PauseReason

internal suspend inline fun PlayerStateOwner.externalReleaseCoroutine() {
  sessionStore.pause(PauseReason.EXTERNAL)
  wrapper.pause()
  playbackRepository.state.onExternalRelease()
}
