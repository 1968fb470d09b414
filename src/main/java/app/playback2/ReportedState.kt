package app.playback2

/**
 * A player state as the analytics sink reports it (reporting/StateReporting.kt maps the state
 * tracker's states onto these): INITIAL before anything is wanted, IDLE while a wanted playable
 * loads, READY while it is loaded but not playing, IS_PLAYING, ENDED.
 */
enum class ReportedState { INITIAL, IDLE, READY, IS_PLAYING, ENDED }
