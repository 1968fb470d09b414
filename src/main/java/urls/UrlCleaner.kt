package urls

import okhttp3.HttpUrl

/** Makes a cache key of a track URL: the query and fragment, which change between requests, are dropped. */
object UrlCleaner {
    @JvmStatic
    fun clean(builder: HttpUrl.Builder, url: HttpUrl) {
        if (url.query != null) builder.query(null)
        builder.fragment(null)
    }
}
