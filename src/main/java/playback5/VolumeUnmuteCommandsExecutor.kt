/*
 * Logs the request, then runs an UnmuteVolume block on the IO pool for the player's data source
 * host, and returns true.
 */
package playback5

import app.concurrent.ThreadPools
import app.logging.Logger2
import app.playback.PlaybackScope
import app.playercontrol.UnmuteVolume
import kotlinx.coroutines.withContext

class VolumeUnmuteCommandsExecutor(
    private val scope: PlaybackScope,
) {
    suspend fun execute(): Boolean {
        Logger2.log(3, "VolumeUnmuteCommandsExecutor", "unmute volume", null)

        val player = scope.playerOwner
        val dataSourceHost = player.dataSource.host

        withContext(
            context = ThreadPools.io(),
            block = UnmuteVolume(dataSourceHost),
        )

        // True comes back without checking any result of the block.
        return true
    }
}
