/*
 * Marker interface keyed by its own name through KeyName; its private-constructor Impl has a
 * single INSTANCE that both companions expose.
 */
package app.api.request

import font.support.KeyName

@KeyName(key = "GetAlbumWithTracksByIdRequestApi")
interface GetAlbumWithTracksByIdRequestApi {

    class Impl private constructor() : GetAlbumWithTracksByIdRequestApi {
        companion object {
            val INSTANCE = Impl()
        }
    }

    companion object {
        val INSTANCE: Impl = Impl.INSTANCE
    }
}
