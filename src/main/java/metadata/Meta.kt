package metadata

/** The analytics meta the player panel's model reports its events with. */
interface Meta {
    fun report(event: String)
}
