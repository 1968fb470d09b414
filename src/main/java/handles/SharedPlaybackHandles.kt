package handles

/** The playback handles the playback core shares with the rest of the program (PlaybackCoreHolder). */
class SharedPlaybackHandles
