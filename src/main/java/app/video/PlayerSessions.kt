package app.video

import android.content.Context

/** The player sessions of one context, each under its player. */
class PlayerSessions(@JvmField val context: Context, @JvmField val dataSourceFactory: Any?) {
    @JvmField
    val sessions: MutableMap<Any, Any> = HashMap()
}
