/*
 * Reads the repository's current data source and, when one is set, turns on play-when-ready and
 * publishes that source back.
 */
package playback4

import kotlinx.coroutines.CoroutineScope

internal class ApplyTrackJob(
    private val owner: PlaybackStateOwner,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val source =
            owner.repository.dataSource.value ?: return
        owner.player.setPlayWhenReady(true)
        owner.repository.publish(source)
    }
}
