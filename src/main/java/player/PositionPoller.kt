/*
 * Polling runs on one daemon thread that all pollers share: onResume schedules it, and pause, stop
 * and destroy cancel it. Each poll compares the position with the last one seen and tells
 * observers only when it changed.
 */
package player

import app.playback3.PlayerEventListener
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * While the video player plays, reads its position every [intervalMs] and tells its observers
 * each new one.
 */
class PositionPoller(val player: ExoVideoPlayer, val intervalMs: Long = 500L) : PlayerEventListener {
    @Volatile
    var pollingFuture: ScheduledFuture<*>? = null

    @Volatile
    var lastPosition = 0L

    override fun onInitialize() {}

    override fun onResume() {
        if (pollingFuture == null) {
            // The null check stops a second resume from starting a second schedule; the zero
            // initial delay runs the first poll at once.
            pollingFuture = scheduler.scheduleAtFixedRate({ poll() }, 0, intervalMs, TimeUnit.MILLISECONDS)
        }
    }

    override fun onPause() = stopPolling()

    override fun onStop() = stopPolling()

    override fun onDestroy() = stopPolling()

    private fun stopPolling() {
        // Passing false lets a poll that is already running finish.
        pollingFuture?.cancel(false)
        pollingFuture = null
    }

    fun poll() {
        val position = player.position.offsetMs
        if (position != lastPosition) {
            lastPosition = position
            // The list is copied under its lock so observers are called outside it.
            val snapshot = synchronized(player.observers.items) { player.observers.items.toList() }
            snapshot.forEach { it.onPositionChanged(position) }
        }
    }

    companion object {
        private val scheduler = Executors.newSingleThreadScheduledExecutor { Thread(it, "YP:PositionPoller").apply { isDaemon = true } }
    }
}
