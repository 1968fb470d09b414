package player

import android.content.Context

/** The player provider PlayerServices obtains lazily, made with or without the app's context. */
class PlayerProvider(@JvmField val context: Context?) {
    constructor() : this(null)
}
