package app.replay

/** Why the current track starts again from its beginning. */
enum class ReplayReason {
    BackSkipToBeginning,
    Other,
}
