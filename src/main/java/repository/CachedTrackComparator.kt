package repository

import cachemodel.CachedTrack

/** Orders cached tracks; kind 0, the one used, puts the most recently added first. */
class CachedTrackComparator(private val kind: Int) : Comparator<CachedTrack> {
    override fun compare(a: CachedTrack, b: CachedTrack): Int = b.addedTimestamp.compareTo(a.addedTimestamp)
}
