package tracks

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector

/**
 * Renders a track's content: renderer [rendererIndex] of the player. The player's renderer type,
 * its wrapper and the selector's parameters are read when asked for, not when this is made.
 */
class TrackRenderer(
    val trackSelector: DefaultTrackSelector,
    val rendererIndex: Int,
    val rendererType: () -> Int,
    val playerWrapper: () -> Any?,
    val parameters: () -> DefaultTrackSelector.Parameters,
    val useNonVideoSelect: Boolean,
)
