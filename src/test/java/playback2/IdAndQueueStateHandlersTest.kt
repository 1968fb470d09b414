/*
 * Resolves ids through VisitorCodecs with AudioIdHandler in modes 0, 1 and 2. It also drives
 * QueueStateHandler with its kind at 0 and then at 1, where kind 0 answers both FM and wave states
 * with null and kind 1 refuses the wave state.
 */
package playback2

import app.cache.UnknownBuildTypeException
import app.filter.AllFilter
import app.filter.FilterId
import app.registry.VisitorCodecs
import app.request.RequestId
import fmradio.FmRadioContentId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import player.queue.FmRadioQueueState
import wave.WaveQueueState
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class IdAndQueueStateHandlersTest {

    @Test
    fun mode0GivesTheFmContentIdAndTheOthersRefuseUnknownFiltersAndMissingIds() {
        val fm = FmRadioContentId("jazz")
        // Mode 0 gives an FM id's own string, null for a request id and "" for the all-filter.
        assertEquals(listOf("jazz", null, ""), listOf(fm, RequestId("r"), AllFilter).map { VisitorCodecs.resolve(it, AudioIdHandler(0)) })
        // Mode 2 answers with booleans: false for both ids and true only for null.
        assertEquals(listOf(false, false, true), listOf(fm, AllFilter, null).map { VisitorCodecs.resolve(it, AudioIdHandler(2)) })
        // Mode 1 rejects a FilterId implementation it does not know.
        assertThrows(UnknownBuildTypeException::class.java) { VisitorCodecs.resolve(object : FilterId {}, AudioIdHandler(1)) }
        // Mode 0 rejects a null id instead of mapping it.
        assertThrows(UnknownBuildTypeException::class.java) { VisitorCodecs.resolve(null, AudioIdHandler(0)) }
    }

    @Test
    fun queueStatesThatShouldHaveBeenHandledAreLoggedInMode0AndAWaveStateIsRefusedOtherwise() {
        val handler = QueueStateHandler()
        // A proxy whose every method returns null is enough here, because neither kind's result
        // depends on the wave state's values.
        val wave = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WaveQueueState::class.java)) { _, _, _ -> null } as WaveQueueState
        assertEquals(listOf(null, null), listOf(handler.fromItem(FmRadioQueueState(null, null)), handler.fromWaveItem(wave)))
        // kind can be changed after construction, and the change takes effect on the next call.
        handler.kind = 1
        assertNull(handler.fromItem(FmRadioQueueState(null, null)))
        assertThrows(UnknownBuildTypeException::class.java) { handler.fromWaveItem(wave) }
    }
}
