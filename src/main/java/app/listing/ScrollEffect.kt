package app.listing

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow

/** Runs [onScroll] each time a scroll of [state] starts, for as long as it is composed. */
@Composable
fun ScrollEffect(state: ScrollableState, onScroll: () -> Any?) {
    val action by rememberUpdatedState(onScroll)
    LaunchedEffect(state) {
        snapshotFlow { state.isScrollInProgress }.collect { scrolling -> if (scrolling) action() }
    }
}

/** [ScrollEffect] in the lowered form (`b_2.b`) the lists call it in: the Composer and its flags given. */
@Suppress("UNCHECKED_CAST")
fun scrollEffect(state: ScrollableState, onScroll: () -> Any?, composer: Composer, changed: Int) {
    val effect: @Composable () -> Unit = { ScrollEffect(state, onScroll) }
    (effect as (Composer, Int) -> Unit)(composer, changed)
}
