package player

import com.google.android.exoplayer2.trackselection.MappingTrackSelector

/** The tracks the selector last mapped to the player's renderers; null before any selection. */
val MappingTrackSelector.tracks: MappingTrackSelector.MappedTrackInfo?
    get() = currentMappedTrackInfo
