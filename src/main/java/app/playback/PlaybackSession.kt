package app.playback

/** A playback session as MultiTask's last branch reads it: its state and its source. */
interface PlaybackSession {
    val playbackState: Any?
    val source: Any?
}
