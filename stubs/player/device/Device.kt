// Stand-in for the video player SDK's player builder internals (ru.yandex.video.player), filed under
// the name BranchingInvoker's player-session branch uses: the device probes.
package player.device

import android.content.Context

class ContextProbe(@JvmField val context: Context)

/** One per process, made under [lock]. */
class DeviceInfoProvider(@JvmField val context: Context, @JvmField val settings: Any?) {
    companion object {
        @JvmStatic
        val lock = Any()

        @JvmStatic
        var instance: DeviceInfoProvider? = null

        @JvmStatic
        val settings: Any? = null
    }
}
