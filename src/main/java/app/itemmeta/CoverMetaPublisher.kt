package app.itemmeta

import cover.CoverMeta
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The cover of the item the session shows now, published on each player state it maps. */
class CoverMetaPublisher {
    private val current = MutableStateFlow<CoverMeta?>(null)

    val cover: StateFlow<CoverMeta?> get() = current

    fun publish(coverMeta: CoverMeta) {
        current.value = coverMeta
    }
}
