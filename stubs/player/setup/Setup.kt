// Stand-in for the video player SDK's player builder internals (ru.yandex.video.player), filed under
// the name BranchingInvoker's player-session branch uses: the player builder's configuration.
package player.setup

import android.content.Context
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import ru.yandex.video.player.scaling.ScalingMode

class PlayerDependencies(@JvmField val marker: Any?) {
    @JvmField val engineOptions: Any? = null
    @JvmField val statsSink: Any? = null
    @JvmField val defaults: Any? = null
    @JvmField val lockObject: Any? = null
    @JvmField val meterOptions: Any? = null
    @JvmField val eventHub: Any? = null
}

/** The client's name and options; the mask says which of the rest keep their defaults. */
class ClientInfo(@JvmField val clientName: String, @JvmField val defaultsMask: Int) {
    @JvmField val metricsOptions: Any? = null
    @JvmField val metricsConfig: Any? = null
    @JvmField val verbose: Boolean = false
}

class PlayerFlags {
    @JvmField var allowFallback: Boolean = false
    @JvmField var allowReuse: Boolean = false
    @JvmField var allowRetry: Boolean = false
}

class PlayerBuilderConfig(
    @JvmField val context: Context,
    @JvmField val dataSourceFactory: Any?,
    @JvmField val executor: ExecutorService,
    @JvmField val scheduler: ScheduledExecutorService,
    @JvmField val dependencies: PlayerDependencies,
    @JvmField val entries: List<String>,
    @JvmField val label: String?,
    @JvmField val extras: Any?,
    @JvmField val flags: PlayerFlags,
    @JvmField val clientInfo: ClientInfo,
    @JvmField val dispatcher: Any?,
)

class PlayerOptions {
    @JvmField var log: Any? = null
    @JvmField var trackingHook: Any? = null
    @JvmField var extendedMode: Boolean? = null
    @JvmField var useCustomMeter: Boolean? = null
}

/** Fills the options the configuration and the experiments decide; this stand-in decides none. */
class BuilderConfigurer(@JvmField val config: player.config.PlayerConfig, @JvmField val abConfig: Any?) : (PlayerOptions) -> Unit {
    override fun invoke(options: PlayerOptions) {}
}

class PlayerSettings<D>(
    @JvmField val callbackDispatcher: D,
    @JvmField val looper: Looper,
    @JvmField val buffer: Any?,
    @JvmField val scalingMode: ScalingMode,
) {
    @JvmField var log: Any? = null
    @JvmField var trackingHook: Any? = null
    @JvmField var extendedMode: Boolean = false
    @JvmField var useCustomMeter: Boolean = false
}
