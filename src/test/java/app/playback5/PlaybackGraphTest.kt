/*
 * Calls PlaybackGraph.resume directly with a CallerFrame continuation. It checks that the
 * SessionState holder reaches the flow collector even though the collector suspends at yield
 * first, and that the call ends with Unit.
 */
package app.playback5

import app.session.SessionState
import app.dispatch.BranchingInvoker
import app.dispatch2.ObjectProvider
import app.session.SessionStoreHolder
import app.user.UserRepository
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlaybackGraphTest {

    @Test
    fun resumeHandsTheSessionStateToTheFlowAcrossItsSuspension() = runBlocking {
        val graph = SessionStoreHolder(RuntimeEnvironment.getApplication()).let {
            PlaybackGraph(UserRepository(it, BranchingInvoker(5, null), ObjectProvider(0), it))
        }
        val holder = SessionState()
        val taken = ArrayList<Any?>()
        // yield suspends before the add, so the add runs only after the collector is resumed.
        val flow = FlowCollector<Any?> { yield(); taken.add(it) }
        // Gives resume's direct result, or, if resume suspended, the value later passed to the
        // caller through CallerFrame.
        val result = suspendCoroutineUninterceptedOrReturn<Any?> { caller ->
            graph.resume(holder, flow, null, null, CallerFrame(caller))
        }
        // The holder was emitted exactly once.
        assertEquals(listOf<Any?>(holder), taken)
        assertSame(Unit, result)
    }
}
