package app.playback8

/** What the player screen shows of a load: still loading, failed, or nothing. */
enum class ResultStateUi {
    LOADING,
    ERROR,
    IDLE,
}
