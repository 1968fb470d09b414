package app.playback8

/** An error of playback the screen shows. */
enum class PlaybackError {
    DEFAULT,
}
