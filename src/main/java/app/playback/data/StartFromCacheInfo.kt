/*
 * Holds optional video and audio cache positions in milliseconds and whether the manifest came
 * from cache. Equality compares all three by value.
 */
package app.playback.data

class StartFromCacheInfo(
    val videoCachePositionMs: Long?,
    val audioCachePositionMs: Long?,
    val isManifestFromCache: Boolean?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Uses an is-check, so unlike the other value classes here, a subclass instance can
        // compare equal.
        if (other !is StartFromCacheInfo) return false
        if (isManifestFromCache != other.isManifestFromCache) return false
        if (videoCachePositionMs != other.videoCachePositionMs) return false
        if (audioCachePositionMs != other.audioCachePositionMs) return false
        return true
    }

    override fun hashCode(): Int {
        var result = isManifestFromCache?.hashCode() ?: 0
        result = 31 * result + (videoCachePositionMs?.hashCode() ?: 0)
        result = 31 * result + (audioCachePositionMs?.hashCode() ?: 0)
        return result
    }

    /**
     * The text always shows preloaderVsid=null, which is not one of this class's fields.
     */
    override fun toString(): String =
        "StartFromCacheInfo(preloaderVsid=null, isManifestFromCache=$isManifestFromCache, videoCachePositionMs=$videoCachePositionMs, audioCachePositionMs=$audioCachePositionMs)"
}
