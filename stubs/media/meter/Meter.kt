// Stand-in for the video player SDK's player builder internals (ru.yandex.video.player), filed under
// the name BranchingInvoker's player-session branch uses: the bandwidth meter and its default implementation.
package media.meter

import android.content.Context
import media.util.TimeSource

interface Meter

class DefaultMeter(
    @JvmField val context: Context,
    @JvmField val initialValues: HashMap<*, *>,
    @JvmField val mode: Int,
    @JvmField val timeSource: TimeSource,
    @JvmField val autoReset: Boolean,
) : Meter {
    companion object {
        /** The estimates shared by every meter of the process. */
        @JvmStatic
        val sharedState: HashMap<Int, Long> = HashMap()
    }
}
