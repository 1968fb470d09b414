/*
 * Checks the timing of tick(300, 50) run inside a flow: each emission becomes the milliseconds
 * since start, and only the first three are kept and compared.
 */
package playback4

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test

class PeriodicTickerTest {

    @Test
    fun ticksOnceAfterTheInitialDelayThenOncePerPeriod() = runBlocking {
        val start = System.nanoTime()
        val at = flow { tick(300, 50) }
            .map { (System.nanoTime() - start) / 1_000_000 }
            .take(3)
            .toList()
        // The initial delay comes once; the ticks after it are a period apart.
        assertTrue("$at", at[0] >= 300)
        // Gaps must be at least 50 and under 300, so a gap that repeats the initial delay fails;
        // marks of 300, 352 and 401 would pass.
        assertTrue("$at", (1..2).all { at[it] - at[it - 1] in 50..<300 })
    }
}
