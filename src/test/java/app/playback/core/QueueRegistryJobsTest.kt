/*
 * Checks jobs that work on the two queue slots of a QueueRegistry, currentQueue and pendingQueue.
 * QueueStopAllJob clears the one slot chosen by its primary flag. StopQueueJob stops whichever
 * slot holds the given queue, frees it and reports that slot's mode. QueueDrainJob stops and
 * clears both slots. The tests also check that the registry's listener locks are free once a job
 * returns.
 */
package app.playback.core

import app.playback4.PlaybackQueue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class QueueRegistryJobsTest {

    /**
     * PlaybackQueue that only counts stop calls, so a test can check that each queue was stopped
     * once.
     */
    private class Queue : PlaybackQueue {
        var stops = 0
        override fun start() {}
        override fun stop() { stops++ }
    }

    @Test
    fun clearsOnlyTheSlotItIsGivenAndReleasesTheLock() = runBlocking {
        val registry = QueueRegistry()
        registry.currentQueue.value = "primary"
        registry.pendingQueue.value = "pending"

        // primary = false touches only the pending slot; the current slot keeps its value.
        QueueStopAllJob(registry, primary = false).run()
        assertEquals("primary", registry.currentQueue.value)
        assertNull(registry.pendingQueue.value)

        QueueStopAllJob(registry, primary = true).run()
        assertNull(registry.currentQueue.value)
        // The lock is checked after the job returns, so the job must not leave it held.
        assertFalse(registry.listenersB.isLocked)
    }

    @Test
    fun stopsTheQueueInTheSlotThatHoldsItAndFreesThatSlot() = runBlocking {
        val registry = QueueRegistry()
        val primary = Queue()
        val pending = Queue()
        registry.currentQueue.value = primary
        registry.pendingQueue.value = pending

        // A queue held by neither slot gives null and changes nothing.
        assertNull(StopQueueJob(registry, Queue()).stop())
        // The pending slot is reported as PlaybackMode.Secondary; the current slot below is
        // reported as PlaybackMode.Primary.
        assertEquals(PlaybackMode.Secondary, StopQueueJob(registry, pending).stop())
        assertEquals(1, pending.stops)
        assertNull(registry.pendingQueue.value)
        assertSame(primary, registry.currentQueue.value)

        assertEquals(PlaybackMode.Primary, StopQueueJob(registry, primary).stop())
        assertEquals(1, primary.stops)
        assertNull(registry.currentQueue.value)
        // Once its slot is freed, the same queue is no longer found, so stopping it again gives
        // null.
        assertNull(StopQueueJob(registry, primary).stop())
        assertFalse(registry.listenersA.isLocked)
    }

    @Test
    fun drainStopsAndClearsBothSlots() = runBlocking {
        val registry = QueueRegistry()
        val primary = Queue()
        val pending = Queue()
        registry.currentQueue.value = primary
        registry.pendingQueue.value = pending

        // One run stops both queues once and empties both slots.
        QueueDrainJob(registry).run()
        assertEquals(1, primary.stops)
        assertEquals(1, pending.stops)
        assertNull(registry.currentQueue.value)
        assertNull(registry.pendingQueue.value)
    }
}
