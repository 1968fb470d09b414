package playback4

/**
 * Resumes the session and the data source, then seeks the playback state.
 */
internal suspend inline fun PlayerStateOwner.seekCoroutine(seekDelay: Long) {
  sessionStore.resume()
  dataSource.onResume()
  // The seek runs only after the session and data source have resumed.
  playbackRepository.state.seek(seekDelay)
}
