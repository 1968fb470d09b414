package media.tracks

/** The track selector a player is built with, as the player-session branch reads it off the player. */
typealias DefaultTrackChooser = com.google.android.exoplayer2.trackselection.DefaultTrackSelector
