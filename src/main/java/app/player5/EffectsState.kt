package app.player5

import kotlinx.coroutines.flow.MutableStateFlow

/** The audio effects' state for a player session; enabledState says whether effects are on. */
class EffectsState {
    val enabledState = MutableStateFlow(false)
}
