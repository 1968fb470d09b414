// Stand-in for the merged clock app.playaudio.ValueHolder's store factory (kind 3) takes as its wall
// clock (kind 2): datatransport's WallTimeClock, the time of day.
package q4

import com.google.android.datatransport.runtime.time.Clock

class e_2(@JvmField val kind: Int) : Clock {
    override fun getTime(): Long = System.currentTimeMillis()
}
