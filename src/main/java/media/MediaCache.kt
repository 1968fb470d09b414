package media

import com.google.android.exoplayer2.upstream.cache.Cache

/** The disk cache streams are read through, or none. */
class MediaCache(val cache: Cache? = null)
