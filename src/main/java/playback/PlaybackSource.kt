package playback

/** The source a playback task plays from, which a retry waits to reach again. */
interface PlaybackSource
