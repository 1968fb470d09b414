package playback

/** What the player's header shows: its title (none shows empty). */
class PlayerHeaderState(@JvmField val title: String?)
