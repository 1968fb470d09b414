/*
 * Marker interface keyed by its own name through KeyName; the private constructor leaves
 * Impl.INSTANCE as its only implementation object.
 */
package app.api.request

import font.support.KeyName

@KeyName(key = "UsersPlaylistRequestApi")
interface UsersPlaylistRequestApi {

    class Impl private constructor() : UsersPlaylistRequestApi {
        companion object {
            val INSTANCE = Impl()
        }
    }

    companion object {
        val INSTANCE: Impl = Impl.INSTANCE
    }
}
