package screeninfo

import app.screens.ScreenId
import app.screens.ScreenInfo

/**
 * Makes a screen's analytics info on first use; kind 8 is the main screen (HostFragment, the
 * station screen's host). Each call makes a new ScreenInfo, so its view uuid starts blank.
 */
class ScreenInfoFactory(@JvmField val kind: Int) : () -> ScreenInfo {
    override fun invoke(): ScreenInfo = when (kind) {
        8 -> ScreenInfo(ScreenId.MainScreen)
        else -> throw IllegalArgumentException("No screen info of kind $kind")
    }
}
