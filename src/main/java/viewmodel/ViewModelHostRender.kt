@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import routing.ListOwner

/**
 * Restarts a ViewModelHost render when its scope is invalidated: kind 0 renderContent, any other
 * kind renderControls, with the flags of the first call.
 */
class ViewModelHostRender(
    @JvmField val host: ViewModelHost,
    @JvmField val listOwner: ListOwner,
    @JvmField val modifier: Modifier,
    @JvmField val flags: Int,
    @JvmField val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (kind == 0) {
            host.renderContent(listOwner, modifier, composer, updateChangedFlags(flags or 1))
        } else {
            host.renderControls(listOwner, modifier, composer, updateChangedFlags(flags or 1))
        }
    }
}
