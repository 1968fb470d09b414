package player

/** What PlayerProvider.replacePlayer hands ExoPlayerFactory for each new player. */
class PlayerParams
