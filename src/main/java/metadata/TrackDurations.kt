package metadata

import ads.AdData
import analytics.AnalyticsData
import app.cover.CoverPath as Artwork
import kotlin.time.Duration

/** A [Track] whose duration is given as a [Duration]. */
fun Track(
    trackId: String?, streamUrl: String?, title: String?, explicit: Boolean?, album: String?,
    duration: Duration, artwork: Artwork?, artist: String?, genre: String?, isrc: String?,
    url: String?, available: Boolean?, downloadable: Boolean?, rights: AnalyticsData?,
    license: AdData?, station: String?, hidden: Boolean?,
): Track = Track(
    trackId, streamUrl, title, explicit, album, duration.inWholeMilliseconds, artwork, artist,
    genre, isrc, url, available, downloadable, rights, license, station, hidden,
)
