package player

/** Kind 1: reads the video player's current position; run on its playback thread. */
class VideoPlayerSnapshotProvider(val player: ExoVideoPlayer, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = TimeResult(player.exoPlayer.currentPosition)
}
