package app.metadata

import cover.CoverMeta
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The metadata of each cover asked for, kept while the cache lives: one entry per cover. */
class ItemMetaCache {
    private val entries = HashMap<CoverMeta, Entry>()

    fun get(coverMeta: CoverMeta): Entry = synchronized(entries) {
        entries.getOrPut(coverMeta) { Entry(coverMeta) }
    }

    class Entry(coverMeta: CoverMeta) {
        val metadataFlow: StateFlow<CachedMediaMetadata> = MutableStateFlow(CachedMediaMetadata(coverMeta.url))
    }
}
