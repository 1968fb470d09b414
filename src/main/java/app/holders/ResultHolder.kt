package app.holders

import app.states.Loaded
import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the state a load result is published to (ActionHandler kind 3); null before any load. */
class ResultHolder {
    val state = MutableStateFlow<Loaded?>(null)
}
