// Stand-in for the video player SDK's player builder internals (ru.yandex.video.player), filed under
// the name BranchingInvoker's player-session branch uses: the engine options, the source factory, the meter builder and the engine parts.
package media.setup

import android.content.Context
import java.util.concurrent.Executors
import media.util.ClockSource
import media.util.TimeSource
import player.sdk.PlayerEnvironment
import player.setup.PlayerSettings

class EngineOptions

class SourceFactory(@JvmField val context: Context)

class MeterBuilder(@JvmField val context: Any?, @JvmField val mode: Int) {
    @JvmField
    val initialValues: Any? = HashMap<Int, Long>()

    @JvmField
    val timeSource: Any? = TimeSource()

    @JvmField
    val autoReset: Boolean = false
}

class PlayerParts(@JvmField val player: Any?, @JvmField val meter: Any?) {
    @JvmField
    val scheduler: Any? = Executors.newSingleThreadScheduledExecutor()

    @JvmField
    val clock: Any? = ClockSource()

    @JvmField
    val environment: Any? = PlayerEnvironment()
}

class EngineBundle(
    @JvmField val options: EngineOptions,
    @JvmField val settings: PlayerSettings<*>,
    @JvmField val metadata: app.config.Metadata,
)
