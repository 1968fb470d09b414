package app.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import app.screens.EvgenMeta

/**
 * Holds a screen's analytics meta and whether it was restored or set, and whether the screen is
 * stopping.
 */
class ScreenMetaHolder(@JvmField val owner: Fragment) {
    @JvmField
    val screen: Fragment = owner

    @JvmField
    var meta: EvgenMeta? = null

    @JvmField
    var isRestored: Boolean = false

    @JvmField
    var isStopping: Boolean = false

    fun requireMeta(): EvgenMeta = checkNotNull(meta) { "No evgen meta in ${screen.javaClass}" }

    fun current(): EvgenMeta = requireMeta()

    fun get(): EvgenMeta = requireMeta()

    companion object {
        /** The activity that [context] is, or wraps. */
        @JvmStatic
        fun findActivity(context: Context?): Activity? {
            var current = context
            while (current is ContextWrapper) {
                if (current is Activity) return current
                current = current.baseContext
            }
            return null
        }
    }
}
