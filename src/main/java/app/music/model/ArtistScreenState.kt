package app.music.model

import artists.ArtistData
import artists.ArtistHeader

/**
 * The artist data a playable comes from. rawStrings holds the raw disclaimer strings and colors the
 * screen's color keys (main_h_s_l, average, text_h_s_l, waveText); header and artists make its
 * genre line (describeGenres). Its disclaimers, typed values (ratings), their combined rating and
 * palette are derived once, on first read (DerivedValueSupplier).
 */
data class ArtistScreenState(
    val rawStrings: List<String>,
    val colors: Map<String, String?>,
    val header: ArtistHeader = ArtistHeader.DEFAULT,
    val artists: List<ArtistData> = emptyList(),
) {
    val disclaimers: Lazy<List<*>> = lazy { DerivedValueSupplier(this, 0)() as List<*> }
    val ratings: Lazy<List<*>> = lazy { DerivedValueSupplier(this, 1)() as List<*> }
    val rating = lazy(DerivedValueSupplier(this, 2))
    val palette = lazy(DerivedValueSupplier(this, 3))
}
