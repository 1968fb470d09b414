package player

/** How the player is shown. */
enum class PlayerMode {
    DEFAULT,
}
