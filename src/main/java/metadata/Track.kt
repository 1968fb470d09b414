/*
 * Holds one track's metadata. Every field is nullable except durationMs.
 */
package metadata

import ads.AdData
import analytics.AnalyticsData
import app.cover.CoverPath as Artwork

class Track(
    private val trackId: String?,
    val streamUrl: String?,
    val title: String?,
    val explicit: Boolean?,
    val album: String?,
    val durationMs: Long,
    val artwork: Artwork?,
    val artist: String?,
    val genre: String?,
    val isrc: String?,
    val url: String?,
    val available: Boolean?,
    val downloadable: Boolean?,
    val rights: AnalyticsData?,
    val license: AdData?,
    val station: String?,
    val hidden: Boolean?,
) {
    /**
     * The id "0" is returned as null, so callers see the same result for "0" as for a missing id.
     */
    fun getTrackId(): String? {
        return if (trackId == "0") {
            null
        } else {
            trackId
        }
    }
}
