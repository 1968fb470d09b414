package starter

import app.media2.PlaybackStopper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import modules.DiModule
import player.PlayerHolder
import player.StateOwner
import radio.RadioRepository

/**
 * What the station rows' options controllers take from the start's graph: the player state they
 * follow and the queue starter their taps go through, both over the playback core's stopper, and
 * the liked stations.
 */
object QueueModule {
    @JvmField
    val instance = DiModule { builder ->
        builder.bind(StateOwner::class).singleton {
            val stopper = it.get(PlaybackStopper::class) as PlaybackStopper
            CorePlayerState(stopper, stopper.scope)
        }
        builder.bind(CoreQueueCommands::class).singleton { CoreQueueCommands(it.get(PlaybackStopper::class) as PlaybackStopper) }
        builder.bind(RadioRepository::class).singleton { RadioRepository(CoroutineScope(SupervisorJob() + Dispatchers.Default)) }
        builder.bind(QueueStarter::class).singleton {
            val stopper = it.get(PlaybackStopper::class) as PlaybackStopper
            val commands = it.inject(CoreQueueCommands::class)
            // A queue about to start plays once ready (the core's controller is told before the swap).
            QueueStarter(lazy { PlayerHolder(it.get(StateOwner::class) as StateOwner) }, commands, commands, stopper.scope) {
                stopper.timer.repository.controller.prepare(true, false)
            }
        }
    }
}
