/*
 * Groups what the playback pipeline reads: the queue and player state flows, the cover source, the
 * caches and the session holder.
 */
package app.playback8

import kotlinx.coroutines.flow.StateFlow as f0_2
import app.cache.CacheStore
import app.metadata.ItemMetaSource
import playback4.PlaybackStateOwner
import app.session.SessionHolder
import kotlinx.coroutines.flow.flowOf

class PlayerContext internal constructor(
    val queueFlow: f0_2<*>,
    val playerFlow: f0_2<*>,
    internal val coverSource: PlaybackStateOwner,
    val cacheStore: CacheStore,
    val itemMetaSource: ItemMetaSource,
    val sessionHolder: SessionHolder,
) {
    companion object {
        /**
         * A flow of one empty state, emitted by both loaders when nothing is ready.
         */
        val defaultRating = flowOf(EmptyPlaybackState)
    }
}
