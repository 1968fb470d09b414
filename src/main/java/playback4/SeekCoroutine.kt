package playback4

/**
 * Resumes the session and the player, then seeks the playback state.
 */
internal suspend inline fun PlayerStateOwner.seekCoroutine(seekDelay: Long) {
  sessionStore.resume()
  wrapper.play()
  // The seek runs only after the session and player have resumed.
  playbackRepository.state.onSeek(seekDelay)
}
