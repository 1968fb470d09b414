/*
 * Wraps DefaultTrackSelector and MappingTrackSelector calls as extensions. A caller takes a
 * parameters builder with b, disables renderers on it with f, then applies it with j. The c and a
 * extensions read the current mapping, which is null before any tracks are mapped.
 */
package mediatrack

import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

// ExoPlayer 2 track selector calls under the short names the track selection controller uses.

fun DefaultTrackSelector.b(): DefaultTrackSelector.Parameters.Builder = buildUponParameters()

fun DefaultTrackSelector.j(builder: DefaultTrackSelector.Parameters.Builder) = setParameters(builder)

fun DefaultTrackSelector.Parameters.Builder.f(rendererIndex: Int, disabled: Boolean): DefaultTrackSelector.Parameters.Builder =
    setRendererDisabled(rendererIndex, disabled)

val MappingTrackSelector.c: MappingTrackSelector.MappedTrackInfo?
    get() = currentMappedTrackInfo

val MappingTrackSelector.MappedTrackInfo.a: Int
    get() = rendererCount

/**
 * Builds a new array on each read, one TrackGroupArray per renderer index; for example, 3
 * renderers give groups for indices 0, 1 and 2.
 */
val MappingTrackSelector.MappedTrackInfo.c: Array<TrackGroupArray>
    get() = Array(rendererCount) { getTrackGroups(it) }
