// Stand-in for the video player SDK's player builder internals (ru.yandex.video.player), filed under
// the name BranchingInvoker's player-session branch uses: the player configuration and the volume providers.
package player.config

import android.content.Context
import android.media.AudioManager
import android.os.HandlerThread

interface VolumeProvider

class NoVolumeProvider : VolumeProvider

class AudioVolumeProvider(
    @JvmField val audioManager: AudioManager,
    @JvmField val context: Context,
    @JvmField val thread: HandlerThread,
    @JvmField val sessionKey: Int,
) : VolumeProvider {
    companion object {
        @JvmStatic
        val lock = Any()

        /** One provider per session key. */
        @JvmStatic
        val providers: HashMap<Int, VolumeProvider> = HashMap()
    }
}

class ContextResources(@JvmField val context: Context)

class PlayerConfig(
    @JvmField val engineOptions: Any?,
    @JvmField val statsSink: Any?,
    @JvmField val defaults: Any?,
    @JvmField val lock: Any?,
    @JvmField val meterOptions: Any?,
    @JvmField val volumeProvider: VolumeProvider,
    @JvmField val eventHub: Any?,
    @JvmField val contextMonitor: Any?,
    @JvmField val marker: Any?,
    @JvmField val displays: Set<*>?,
    @JvmField val entries: List<String>,
    @JvmField val entryIds: List<Int>,
    @JvmField val clientName: String,
    @JvmField val label: String?,
    @JvmField val extras: Any?,
    @JvmField val allowFallback: Boolean,
    @JvmField val loadingService: Any?,
    @JvmField val scheduler: Any?,
    @JvmField val metricsConfig: Any?,
    @JvmField val allowReuse: Boolean,
    @JvmField val allowRetry: Boolean,
    @JvmField val deviceInfo: Any?,
    @JvmField val drm: Any?,
    @JvmField val resources: Any?,
    @JvmField val probe: Any?,
    @JvmField val verbose: Boolean,
    @JvmField val dispatcher: Any?,
    @JvmField val limits: Any?,
    @JvmField val callbackDispatcher: Any?,
    @JvmField val abConfig: Any?,
    @JvmField val metricsOptions: Any?,
)
