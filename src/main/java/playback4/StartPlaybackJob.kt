/*
 * Resets playback by clearing the repository, setting the player status to Idle and then stopping
 * the player.
 */
package playback4

import kotlinx.coroutines.CoroutineScope
import model.Idle

internal class StartPlaybackJob(
    private val owner: PlaybackStateOwner,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = owner.repository
        repository.clear()
        owner.player.applyStatus(Idle)
        owner.player.stop()
    }
}
