package x3

// ExoPlayer 2's track selectors under the short names the track selection controller uses.

typealias o_2 = com.google.android.exoplayer2.trackselection.DefaultTrackSelector

typealias r_2 = com.google.android.exoplayer2.trackselection.MappingTrackSelector
