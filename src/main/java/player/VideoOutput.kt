package player

/** Where a player's video goes: [clearSurface] lets go of the surface it draws on. */
interface VideoOutput {
    fun clearSurface()
}
