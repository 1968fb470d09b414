/*
 * Checks two adapters. PassthroughAdapter passes an FM radio queue state to its PlayerChannel's
 * mapItem. SuspendFlagWait suspends on its flag lambda and gives false once the flag completes.
 */
package app.playback5

import app.player2.PlayerChannel
import app.registry.Factory
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import model.base.AbstractModel
import org.junit.Assert.assertEquals
import org.junit.Test
import player.queue.FmRadioQueueState
import java.lang.reflect.Proxy

class QueueStateAdaptersTest {

    @Test
    fun anAdapterHandsEachQueueStateToItsConverterAndAFlagWaitGivesFalseOnceTheFlagIsSet() = runBlocking {
        // Returns fixed strings so the result shows which mapping was called.
        val channel = object : PlayerChannel {
            override fun mapEntry(queueState: AbstractModel) = "entry"
            override fun mapItem(queueState: FmRadioQueueState) = "fm"
        }
        val adapter: Factory = PassthroughAdapter(channel)
        assertEquals("fm", adapter.fromItem(FmRadioQueueState(null, null)))

        val flag = CompletableDeferred<Unit>()
        // The QueueRequest and the Playable are proxies that return null from every method.
        val wait = SuspendFlagWait({ flag.await() }, Proxy.newProxyInstance(javaClass.classLoader, arrayOf(playstate.QueueRequest::class.java)) { _, _, _ -> null } as playstate.QueueRequest,
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.playable.Playable::class.java)) { _, _, _ -> null } as app.playable.Playable)
        // Unconfined runs the wait at once up to its first suspension, so it is still pending at
        // the next check.
        val result = async(Dispatchers.Unconfined) { wait(this) }
        assertEquals(false, result.isCompleted)
        flag.complete(Unit)
        // Completing the flag resumes the wait, which then gives false.
        assertEquals(false, result.await())
    }
}
