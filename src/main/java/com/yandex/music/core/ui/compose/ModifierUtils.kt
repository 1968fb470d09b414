package com.yandex.music.core.ui.compose

import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow

object ModifierUtils {

    /**
     * Calls [callback] with the old and the new window position each time the element is placed
     * somewhere else (its list scrolled or brought it back); its first placement is not reported.
     */
    fun withCallback(modifier: Modifier, callback: (Offset, Offset) -> Unit): Modifier = modifier.composed {
        val last = remember { arrayOfNulls<Offset>(1) }
        Modifier.onGloballyPositioned { coordinates ->
            val position = coordinates.positionInWindow()
            val previous = last[0]
            last[0] = position
            if (previous != null && previous != position) callback(previous, position)
        }
    }
}
