package app.playback.data

/** Where the video player is in its life: set by its status tracker from the player's events. */
enum class PlaybackStatus {
    IDLE,
    PREPARING,
    READY,
    ENDED,
    RELEASED,
}
