package app.music.model

/**
 * The artist data a playable comes from. rawStrings holds the raw disclaimer strings and colors the
 * screen's color keys (main_h_s_l, average, text_h_s_l, waveText).
 */
data class ArtistScreenState(val rawStrings: List<String>, val colors: Map<String, String?>)
