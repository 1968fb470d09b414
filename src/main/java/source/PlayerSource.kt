package source

/** Gives the player that the ad tracker reads its window and position from. */
interface PlayerSource {
    val player: Any?
}
