package playback

// What a playback session reports to its analytics listeners (analytics.EventListener).

/** The stream a session plays. */
class StreamInfo

/** A load's figures. */
class LoadInfo

/** A load starting, completing or failing. */
class LoadEvent

/** The tracks a session has. */
class Tracks

/** A session's playback state: whether it plays (what the player's play toggle shows). */
class PlaybackState(@JvmField val isPlaying: Boolean)
