/*
 * Marker interface keyed by its own name through KeyName; one shared Impl INSTANCE is reachable
 * from either companion.
 */
package app.api.request

import font.support.KeyName

@KeyName(key = "GetArtistBriefInfoRequestApi")
interface GetArtistBriefInfoRequestApi {

    class Impl private constructor() : GetArtistBriefInfoRequestApi {
        companion object {
            val INSTANCE = Impl()
        }
    }

    companion object {
        val INSTANCE: Impl = Impl.INSTANCE
    }
}
