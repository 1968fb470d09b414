// Stand-in for the video player SDK's player builder internals (ru.yandex.video.player), filed under
// the name BranchingInvoker's player-session branch uses: the player's executors.
package player.exec

import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService

class BackgroundExecutor(@JvmField val executor: ExecutorService)

class ScheduledTasks(@JvmField val scheduler: ScheduledExecutorService)
