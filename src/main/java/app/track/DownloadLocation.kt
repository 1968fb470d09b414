package app.track

import android.net.Uri

/** A track downloaded from its URI and cached under its cache key. */
class DownloadLocation(@JvmField val uri: Uri, @JvmField val cacheKey: String)
