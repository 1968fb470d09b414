package bandwidth

import android.os.Handler
import com.google.android.exoplayer2.upstream.BandwidthMeter

/** A bandwidth listener with the handler it is called on; [released] once it is removed. */
class ListenerEntry(@JvmField val handler: Handler, @JvmField val listener: BandwidthMeter.EventListener) {
    @JvmField
    @Volatile
    var released: Boolean = false
}
