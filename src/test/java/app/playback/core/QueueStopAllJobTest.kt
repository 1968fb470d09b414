package app.playback.core

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

class QueueStopAllJobTest {

    @Test
    fun clearsOnlyTheSlotItIsGivenAndReleasesTheLock() = runBlocking {
        val registry = QueueRegistry()
        registry.currentQueue.value = "primary"
        registry.pendingQueue.value = "pending"

        QueueStopAllJob(registry, primary = false).run()
        assertEquals("primary", registry.currentQueue.value)
        assertNull(registry.pendingQueue.value)

        QueueStopAllJob(registry, primary = true).run()
        assertNull(registry.currentQueue.value)
        assertFalse(registry.listenersB.isLocked)
    }
}
