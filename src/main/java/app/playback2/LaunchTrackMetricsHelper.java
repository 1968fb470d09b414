/*
 * Holds the current launch metrics and records when data first arrived, keeping only the earliest
 * such time. The metrics must be set through setMetrics before recordLaunchTime has any effect.
 */
package app.playback2;

import logging.Logger2;

public final class LaunchTrackMetricsHelper {
    /**
     * Volatile, so a write on one thread is seen by readers on other threads; updates replace the
     * whole object through copy rather than changing it.
     */
    public volatile LaunchTrackMetrics launchMetrics;

    /** The launch metrics as PlayerStateTransfer reads and writes them. */
    public final LaunchTrackMetrics getMetrics() {
        return this.launchMetrics;
    }

    public final void setMetrics(LaunchTrackMetrics metrics) {
        this.launchMetrics = metrics;
    }

    public final void recordLaunchTime(long j) {
        // Reads the field once, so the null check and the copy both use the same snapshot even if
        // another thread swaps the field.
        LaunchTrackMetrics launchTrackMetrics = this.launchMetrics;
        if (launchTrackMetrics == null) {
            Logger2.log(3, "LaunchTrackMetricsHelper", "LaunchTrackMetrics not initialized", null);
            return;
        }
        Long l = launchTrackMetrics.getFirstDataReceivedTime();
        // Keeps the earliest time: with 500 stored, j = 300 replaces it and j = 700 leaves it; a
        // time that is not yet set always takes j.
        if (l == null || l.longValue() > j) {
            // Carries the other three times over unchanged.
            this.launchMetrics = launchTrackMetrics.copy(launchTrackMetrics.getWantToPlayTime(), launchTrackMetrics.getTrackUrlReceivedTime(), Long.valueOf(j), launchTrackMetrics.getTrackIsPlayingTime());
        }
    }
}
