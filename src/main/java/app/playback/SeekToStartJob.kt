package app.playback

/**
 * Job that seeks to the beginning of the media.
 */
class SeekToStartJob(private val adapter: ExoPlayerAdapter) {

    suspend fun run() {
        // Uses adapter.seekTo instead of a player action, so the shared seek handling applies to
        // position 0.
        adapter.seekTo(0L)
    }
}
