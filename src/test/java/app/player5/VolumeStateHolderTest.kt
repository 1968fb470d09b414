/*
 * Checks that VolumeStateHolder's volumeFlow follows the VolumeState bound last and ignores the
 * earlier source once rebound.
 */
package app.player5

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class VolumeStateHolderTest {

    @Test
    fun bindForwardsTheNewSourceAndStopsForwardingTheOldOne() = runBlocking {
        val holder = VolumeStateHolder()
        val first = VolumeState(1)
        val second = VolumeState(1)
        holder.bind(first)
        first.volume.value = 0.5f
        // first waits for the value to be forwarded, and the timeout turns a stuck wait into a
        // failure.
        withTimeout(5000) { holder.volumeFlow().first { it == 0.5f } }

        holder.bind(second)
        second.volume.value = 0.25f
        withTimeout(5000) { holder.volumeFlow().first { it == 0.25f } }
        // The old source changes after rebinding; 100 ms later the flow must still hold 0.25.
        first.volume.value = 1f
        delay(100)
        assertEquals(0.25f, holder.volumeFlow().value)
    }
}
