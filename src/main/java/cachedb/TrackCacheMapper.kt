package cachedb

import cachemodel.CachedTrack

/** Turns `tracks_cache` rows into the cached tracks the repository hands out. */
object TrackCacheMapper {
    @JvmStatic
    fun toCachedTracks(entities: List<TrackCacheEntity>): ArrayList<CachedTrack> = entities.mapTo(ArrayList(entities.size)) {
        CachedTrack(
            it.trackId, it.quality, it.storage, it.cacheType, it.container, it.addedTimestamp, it.uri,
            it.gain, it.truePeakDb, it.integratedLoudnessDb, it.codec, it.bitrate, it.realQuality
        )
    }
}
