package clock

import android.system.Os
import android.system.OsConstants

/** The kernel's clock ticks per second (USER_HZ), the unit of the CPU times in /proc. */
object ClockTicks {
    @JvmStatic
    val ticksPerSecond: Long by lazy { Os.sysconf(OsConstants._SC_CLK_TCK) }
}
