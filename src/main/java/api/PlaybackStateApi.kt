package api

/** The playback core's state owner, as the player and the session hold it. */
interface PlaybackStateApi
