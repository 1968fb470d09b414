package playback

/** The playback controls of the player graph; its PlaybackController is them. */
interface PlaybackControls
