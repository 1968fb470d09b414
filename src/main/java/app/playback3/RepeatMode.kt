package app.playback3

/** The player's repeat mode; the order matches the player's integer repeat constants (0, 1, 2). */
enum class RepeatMode {
    OFF,
    ONE,
    ALL,
}
