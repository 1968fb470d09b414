package app.cover

import app.metadata.CachedMediaMetadata
import app.metadata.ItemMetaSource
import app.playable.Playable
import app.playerstate.PlayerStateSource
import kotlinx.coroutines.flow.Flow

/** The cover flow of the playable last shown, for PlayableMetaLoader to reuse while it stays current. */
class CoverMetaCache(val itemMetaSource: ItemMetaSource) : PlayerStateSource {
    var playable: Playable? = null

    var coverFlow: Flow<CachedMediaMetadata>? = null

    override fun reset() {
        playable = null
        coverFlow = null
    }
}
