/*
 * Wraps a CacheRow so that it can be handled as a TrackRow.
 */
package app.track.fetch

import app.cache.CacheRow
import app.track.row.TrackRow

class CachedTrackRow(
    val cacheRow: CacheRow,
) : TrackRow()
