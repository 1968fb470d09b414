/*
 * Feeds PlayerAliveState values with explicit timestamps into a PlayerAliveBatcher built with
 * FlushConfig(1, 10, SECONDS, true) and an inline executor. Each batch handed over is recorded as
 * its timestamps. The test checks which states are kept, that a batch 10 s old goes out on the add
 * that aged it, and that scheduleFlush on a real scheduler flushes what is pending.
 */
package app.tracking2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.yandex.video.player.impl.tracking.event.PlaybackState.PAUSE
import ru.yandex.video.player.impl.tracking.event.PlaybackState.PLAY
import ru.yandex.video.player.impl.tracking.event.PlayerAliveState
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

class PlayerAliveBatcherTest {

    @Test
    fun keepsChangedOrStaleStatesAndHandsOverOldBatchesAndScheduledFlushes() {
        val batches = LinkedBlockingQueue<List<Long>>()
        // The executor runs the handoff on the calling thread, so a flushed batch is already
        // queued when addState returns.
        val batcher = PlayerAliveBatcher(FlushConfig(1L, 10L, TimeUnit.SECONDS, true), Executor { it.run() }) { batch ->
            batches.add(batch.map { it.timestamp })
        }
        // A repeated state is kept only 800 ms (80% of the period) after the last one.
        listOf(1000L to PLAY, 1500L to PLAY, 1600L to PAUSE, 2500L to PAUSE).forEach { batcher.addState(PlayerAliveState(it.first, it.second)) }
        // PLAY at 1500 is dropped because it repeats 500 ms after 1000; PAUSE at 1600 is a change;
        // PAUSE at 2500 comes 900 ms after 1600, which is at least 800 ms, so it is kept.
        assertEquals(listOf(1000L, 1600L, 2500L), batcher.pendingStates.map { it.timestamp })
        // A batch 10 s old goes out with the state that aged it.
        batcher.addState(PlayerAliveState(11000L, PAUSE))
        // 11000 − 1000 = 10000 ms, the 10 s limit, so the add at 11000 flushes all four states
        // together.
        assertEquals(listOf(1000L, 1600L, 2500L, 11000L), batches.poll())
        assertTrue(batcher.pendingStates.isEmpty())

        batcher.addState(PlayerAliveState(12000L, PLAY))
        val scheduler = ScheduledThreadPoolExecutor(1)
        try {
            batcher.scheduleFlush(scheduler)
            // Waits up to 5 s for the flush that runs on the scheduler's thread.
            assertEquals(listOf(12000L), batches.poll(5, TimeUnit.SECONDS))
        } finally {
            // Stops the scheduler's thread so it does not outlive the test.
            scheduler.shutdownNow()
        }
    }
}
