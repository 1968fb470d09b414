package events

/** The player button a tap reports, under its analytics action type. */
enum class PlaybackAction(val actionType: String) {
    Play("play"),
    Pause("pause"),
}
