// Stand-in for the video player SDK's player builder internals (ru.yandex.video.player), filed under
// the name BranchingInvoker's player-session branch uses: the player's executors.
package player.exec

import events.EventSink
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService

class BackgroundExecutor(@JvmField val executor: ExecutorService)

/** The player's tracking events: sent ones are kept in [sent], async ones once the scheduler has run them. */
class ScheduledTasks(@JvmField val scheduler: ScheduledExecutorService) : EventSink {
    @JvmField
    val sent: MutableList<Any?> = java.util.Collections.synchronizedList(ArrayList())

    override fun sendSync(event: Any?) {
        sent.add(event)
    }

    override fun sendAsync(event: Any?) {
        scheduler.execute { sent.add(event) }
    }
}
