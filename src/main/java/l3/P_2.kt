package l3

// ExoPlayer 2's TrackGroupArray under the short name the track selection controller uses.
typealias P_2 = com.google.android.exoplayer2.source.TrackGroupArray
