/*
 * Collects player-alive state samples into batches and passes each finished batch to onBatchReady.
 * addState drops a sample that repeats the last state too soon, and it emits the batch once its
 * time span reaches maxBatchAgeMs. Both limits are derived from the FlushConfig. scheduleFlush
 * starts a periodic task and stores the executor, so addState can restart that task only after
 * scheduleFlush has run once.
 */
package app.tracking2

import app.ui.compat.ComposeUtils
import java.util.concurrent.Executor as Dispatcher
import app.tracking2.FlushTask as fr
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import ru.yandex.video.player.impl.tracking.event.PlayerAliveState

class PlayerAliveBatcher(
    val config: FlushConfig,
    val dispatcher: Dispatcher,
    val onBatchReady: (List<PlayerAliveState>) -> Unit
) {
    val pendingStates = ArrayList<PlayerAliveState>()
    var flushFuture: ScheduledFuture<*>? = null
    lateinit var scheduledExecutorService: ScheduledExecutorService
    @Volatile var flushRunning = false

    /**
     * With DEFAULT_CONFIGS.initial this is 10 - 0 - 1/2 (integer 0) = 10 s, or 10000 ms; with
     * afterFirstFlush it is 30 - 5 - 2 = 23 s, or 23000 ms.
     */
    val maxBatchAgeMs = config.run {
        val extraDelay = if (!startImmediately) config.period else 0L
        unit.toMillis(batchAge - extraDelay - (period / 2))
    }

    /**
     * A sample with an unchanged state is kept only if it comes at least this long after the last
     * one: 800 ms for a 1 s period, 4000 ms for 5 s.
     */
    val staleThresholdMs = (config.unit.toMillis(config.period) * 0.8).toLong()

    fun addState(state: PlayerAliveState) {
        val lastTimestamp = pendingStates.lastOrNull()?.timestamp ?: 0L
        val delta = state.timestamp - lastTimestamp

        val shouldAdd = pendingStates.isEmpty() ||
                delta >= staleThresholdMs ||
                state.state != pendingStates.lastOrNull()?.state

        if (shouldAdd) {
            pendingStates.add(state)
            // The flush timer restarts on each kept sample unless a flush is running; a non-null
            // flushFuture means scheduleFlush already set the lateinit executor.
            if (flushFuture != null && !flushRunning) {
                scheduleFlush(scheduledExecutorService)
            }
        }

        // first() cannot fail because an empty list always takes the sample; a skipped sample's
        // timestamp still counts toward the age, e.g. 1000 to 11000 reaches 10000 ms.
        val batchAge = maxOf(state.timestamp, lastTimestamp) - pendingStates.first().timestamp
        if (batchAge >= maxBatchAgeMs) {
            onBatchReady(pendingStates.toList())
            pendingStates.clear()
        }
    }

    fun scheduleFlush(scheduledExecutorService: ScheduledExecutorService) {
        this.scheduledExecutorService = scheduledExecutorService
        flushFuture?.cancel(true)

        val task = fr(8, this)
        val cfg = config

        // flushFuture still holds the previous, cancelled future here, because it is reassigned
        // only after this call returns.
        flushFuture = cfg.run {
            ComposeUtils.scheduleAtFixedRateSafely(
                scheduledExecutorService,
                task,
                // If startImmediately is true, we use 0 on first run, then switch to normal period
                if (startImmediately && flushFuture == null) 0L else period,
                period,
                unit
            )
        }
    }

    companion object {
        val DEFAULT_CONFIGS = LogConfigs(
            initial = FlushConfig(
                period = 1L,
                batchAge = 10L,
                unit = TimeUnit.SECONDS,
                startImmediately = true
            ),
            afterFirstFlush = FlushConfig(
                period = 5L,
                batchAge = 30L,
                unit = TimeUnit.SECONDS,
                startImmediately = false
            )
        )
    }
}
