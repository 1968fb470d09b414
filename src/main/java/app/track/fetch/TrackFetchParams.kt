package app.track.fetch

import app.audio.LoudnessNormalizationData
import app.track.model.AudioResourceType
import app.track.model.TrackId
import kotlin.time.Duration

/** What a player's track URI asks to fetch and how to play it (PlaybackUtils.parseTrackUri). */
data class TrackFetchParams(
    val trackId: TrackId,
    val previewType: AudioResourceType,
    val crossfadeTime: Duration,
    val waitCrossfadeTime: Duration,
    val normalize: Boolean,
    val loudnessNormalizationData: LoudnessNormalizationData?,
    val playableId: String?,
)
