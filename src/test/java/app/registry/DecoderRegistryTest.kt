package app.registry

import app.fmradio.FmRadioQueue
import app.wave.WaveQueue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class DecoderRegistryTest {

    @Test
    fun anFmQueueIsVisitedWithItsResultDroppedAndOtherKindsFail() {
        val visited = ArrayList<Any>()
        val visitor = object : PlaybackQueueVisitor {
            override fun visitFmRadio(queue: FmRadioQueue): Any? = "seen".also { visited += queue }
        }
        val fm = object : FmRadioQueue {}
        assertNull(DecoderRegistry.process(fm, visitor))
        assertEquals(listOf<Any>(fm), visited)
        assertThrows(ClassCastException::class.java) { DecoderRegistry.process(object : WaveQueue {}, visitor) }
    }
}
