package app.music.model

import artists.ArtistData
import artists.ArtistHeader

/**
 * The artist data a playable comes from. rawStrings holds the raw disclaimer strings and colors the
 * screen's color keys (main_h_s_l, average, text_h_s_l, waveText); header and artists make its
 * genre line (describeGenres).
 */
data class ArtistScreenState(
    val rawStrings: List<String>,
    val colors: Map<String, String?>,
    val header: ArtistHeader = ArtistHeader.DEFAULT,
    val artists: List<ArtistData> = emptyList(),
)
