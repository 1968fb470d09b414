/*
 * Seeks the player to its current position scaled by a factor. If the position is zero, a check on
 * the data source host first runs on the IO pool, and if that check returns true the command
 * returns false without seeking.
 */
package playback5

import app.concurrent.ThreadPools
import app.playback.PlaybackScope
import app.playback5.CheckPlayerSuspend
import playback4.PlayerStateOwner
import app.playstate.activeState
import app.ui2.PositionControls
import kotlinx.coroutines.withContext

class SeekDelayCommand(
    private val player: PlayerStateOwner,
    private val scope: PlaybackScope,
    private val speed: Float,
) {
    suspend fun execute(): Boolean {
        val delay = player.getCurrentPosition()

        if (delay == 0L) {
            val dataSourceHost = player.dataSource.host

            val lastEventTime = withContext(ThreadPools.io(), CheckPlayerSuspend(dataSourceHost, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Boolean)
            if (lastEventTime) {
                // The active state is looked up, but no seek is done in this case.
                scope.queueOwner.available.value?.activeState()?.queueState
                return false
            }
        }

        // For example, position 10000 with speed 1.5 gives 15000; toLong truncates any fraction
        // toward zero.
        val position = (delay * speed).toLong()

        return PositionControls.seekTo(player, position)
    }
}
