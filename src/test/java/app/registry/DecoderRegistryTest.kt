/*
 * DecoderRegistry.process passes a PlayerQueueStateProvider to the visitor and returns null. A
 * WaveQueue fails with ClassCastException.
 */
package app.registry

import app.wave.WaveQueue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import player.queue.PlayerQueueStateProvider

class DecoderRegistryTest {

    @Test
    fun anFmQueueIsVisitedWithItsResultDroppedAndOtherKindsFail() {
        val visited = ArrayList<Any>()
        // The visitor records every argument it receives, so the list shows exactly what was
        // visited.
        val visitor = Sink { visited += it }
        val fm = object : PlayerQueueStateProvider {
            override fun start() {}
            override fun stop() {}
        }
        assertNull(DecoderRegistry.process(fm, visitor))
        assertEquals(listOf<Any>(fm), visited)
        assertThrows(ClassCastException::class.java) { DecoderRegistry.process(object : WaveQueue {}, visitor) }
    }
}
