package app.playback

/** What a media source is built for; its fetch configs depend on it. */
enum class PlaybackMode { Play }
