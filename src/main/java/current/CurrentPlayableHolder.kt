package current

import app.playable.Playable
import kotlinx.coroutines.flow.MutableStateFlow

/** Holds the playable the player currently works on, or null. */
class CurrentPlayableHolder {
    val current = MutableStateFlow<Playable?>(null)
}
