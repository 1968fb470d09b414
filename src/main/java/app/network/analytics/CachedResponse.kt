package app.network.analytics

import okhttp3.Response

/** True when the response was served from or validated against OkHttp's cache. */
internal val Response.isCached: Boolean get() = cacheResponse != null
