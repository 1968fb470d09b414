// Stand-in for the video player SDK's player builder internals (ru.yandex.video.player), filed under
// the name BranchingInvoker's player-session branch uses: the media loading service.
package media.loading

import java.util.concurrent.ExecutorService
import media.support.ContextMonitor
import player.metrics.MetricsConfig

class LoadingService(
    @JvmField val dataSourceFactory: Any?,
    @JvmField val executor: ExecutorService,
    @JvmField val metricsConfig: MetricsConfig,
    @JvmField val contextMonitor: ContextMonitor,
    @JvmField val metricsOptions: Any?,
    @JvmField val listener: Any?,
)
