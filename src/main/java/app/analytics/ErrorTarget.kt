package app.analytics

import app.analytics.metrics.TrackMetrics
import app.codec.StreamDescriptor

/**
 * What a player error is reported against: a want-play source (no track data) or a track, each new
 * or repeated (the last launch had the same source).
 */
sealed interface ErrorTarget

object NewWantPlay : ErrorTarget

object RepeatedWantPlay : ErrorTarget

/** A track not launched last; [url] is the media item's URL. */
data class NewTrack(val trackSource: TrackSource, val metrics: TrackMetrics?, val url: String?) : ErrorTarget

/** The track of the last launch. */
data class RepeatedTrack(val trackSource: TrackSource, val metrics: TrackMetrics?, val url: String?) : ErrorTarget

/** The failed track and the stream the player read it from, when known. */
data class TrackSource(val trackId: String?, val streamInfo: StreamDescriptor?)
