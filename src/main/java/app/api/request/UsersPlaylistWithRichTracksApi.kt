/*
 * Marker interface keyed by its own name through KeyName; its one Impl object is created privately
 * and exposed as INSTANCE twice.
 */
package app.api.request

import font.support.KeyName

@KeyName(key = "UsersPlaylistWithRichTracksApi")
interface UsersPlaylistWithRichTracksApi {

    class Impl private constructor() : UsersPlaylistWithRichTracksApi {
        companion object {
            val INSTANCE = Impl()
        }
    }

    companion object {
        val INSTANCE: Impl = Impl.INSTANCE
    }
}
