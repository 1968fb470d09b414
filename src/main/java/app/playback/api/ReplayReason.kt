package app.playback.api

/** Why the current item is played again from its start. */
enum class ReplayReason {
    BackSkipToBeginning,
    Other,
}
