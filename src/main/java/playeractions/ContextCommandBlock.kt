package playeractions

import app.concurrent.ThreadPools
import app.logging.Logger2
import app.playback.PlaybackScope
import app.playercontrol.MuteVolume
import kotlinx.coroutines.withContext

/**
 * The volume-mute command (PlayerCommandExecutor type 14, beside type 15's unmute): mutes the
 * shared player through its data source host, holding the volume that unmuting brings back.
 * PlayerCommandExecutor's types 3 to 15 follow its executors' names in alphabetical order
 * (AwaitPlayerConverged … Unsuspend, then VolumeUnmute), and 14 takes no command data: the one
 * name that fits between Unsuspend and VolumeUnmute is VolumeMute.
 */
class ContextCommandBlock(
    private val scope: PlaybackScope,
) {
    suspend fun execute(): Boolean {
        Logger2.log(3, "VolumeMuteCommandsExecutor", "mute volume", null)

        val dataSourceHost = scope.playerOwner.dataSource.host
        withContext(ThreadPools.io(), MuteVolume(dataSourceHost))

        return true
    }
}
