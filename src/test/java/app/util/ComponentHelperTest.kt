/*
 * Tests three separate helpers of ComponentHelper. The first is the crossfade decision between a
 * current and a next playable. The second sorts HTTP headers into end-to-end and hop-by-hop, and
 * strips the body from OkHttp responses. The third is the watchdog that schedules timeouts for e_2
 * nodes, where the nodes are registered while e_2's shared lock is held and each node's timedOut
 * releases a latch the test waits on.
 */
package app.util

import app.crossfade.CrossfadeTimestamps
import app.crossfade.PlayableHolder
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import playable.SourceType
import we.e_2
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.withLock

class ComponentHelperTest {

    /**
     * Only the id, the source type and the eligibility are real; getSource and getType throw, so
     * any call to them from resolve fails the test.
     */
    private class Track(private val id: String, override val sourceType: SourceType?, override val crossfadeEligible: Boolean = true) : PlayableHolder {
        override val crossfadeTimestamps: CrossfadeTimestamps? = null
        override fun getId() = id
        override fun getSource() = throw UnsupportedOperationException()
        override fun getType() = throw UnsupportedOperationException()
    }

    @Test
    fun crossfadesOnlyToAnEligibleOtherItemOfTheSameSourceType() {
        val helper = ComponentHelper()
        val current = Track("a", SourceType.SMART_PREVIEW)
        // A different id, the same source type and an eligible item: crossfade is enabled.
        assertTrue(helper.resolve(current, Track("b", SourceType.SMART_PREVIEW), false).enabled)
        // Resolving the current item against itself disables crossfade.
        assertFalse(helper.resolve(current, current, false).enabled)
        // The third Track argument marks the next item as not eligible.
        assertFalse(helper.resolve(current, Track("c", SourceType.SMART_PREVIEW, false), false).enabled)
        // A null source type does not match SMART_PREVIEW.
        assertFalse(helper.resolve(current, Track("d", null), false).enabled)
    }

    @Test
    fun hopByHopHeadersAndBodiesAreStripped() {
        // keep-alive counts as hop-by-hop, while Content-Type passes as end-to-end.
        assertFalse(ComponentHelper.isEndToEnd("keep-alive"))
        assertTrue(ComponentHelper.isEndToEnd("Content-Type"))
        val response = Response.Builder().request(Request.Builder().url("http://localhost/").build())
            .protocol(Protocol.HTTP_1_1).code(200).message("OK").body("x".toResponseBody()).build()
        // The stripped copy has no body but keeps the status code, as the next line checks.
        assertNull(ComponentHelper.stripBody(response)!!.body)
        assertEquals(200, ComponentHelper.stripBody(response)!!.code)
    }

    /**
     * Counts its timeout down on a latch, so the test thread can wait for it.
     */
    private class Node : e_2() {
        val fired = CountDownLatch(1)
        override fun timedOut() = fired.countDown()
    }

    @Test
    fun theWatchdogTimesOutTheEarlierOfTimeoutAndDeadline() {
        val late = Node()
        // Its deadline is 50 ms away, far earlier than the 10 s timeout it is scheduled with.
        val early = Node().apply { deadline(50, TimeUnit.MILLISECONDS) }
        e_2.lock.withLock {
            ComponentHelper.scheduleTimeout(late, TimeUnit.SECONDS.toNanos(10), false)
            // Only this node passes true, letting its deadline cut the timeout short, so it should
            // fire after about 50 ms while the late node waits the full 10 s.
            ComponentHelper.scheduleTimeout(early, TimeUnit.SECONDS.toNanos(10), true)
        }
        assertTrue(early.fired.await(5, TimeUnit.SECONDS))
        // A count still at 1 means the late node had not fired by the time the early one did.
        assertEquals(1L, late.fired.count)
    }
}
