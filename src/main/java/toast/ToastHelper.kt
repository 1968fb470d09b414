package toast

import android.content.Context

/** Shows the player's short messages ([context]); [resources] is where their texts are read. */
class ToastHelper(@JvmField val context: Context) {
    @JvmField
    val resources: Lazy<ToastHelper> = lazyOf(this)
}
