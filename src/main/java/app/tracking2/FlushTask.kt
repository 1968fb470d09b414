package app.tracking2

/**
 * The flush the player-alive batcher schedules (merged-lambda [kind] 8): on the batcher's
 * dispatcher, where its states are added, hands the pending states over as one batch.
 */
class FlushTask(val kind: Int, val batcher: PlayerAliveBatcher) : Runnable {
    override fun run() {
        batcher.dispatcher.execute {
            // Set while the batch is handed over, so a state added meanwhile does not reschedule
            // (and interrupt) this flush.
            batcher.flushRunning = true
            try {
                if (batcher.pendingStates.isNotEmpty()) {
                    batcher.onBatchReady(batcher.pendingStates.toList())
                    batcher.pendingStates.clear()
                }
            } finally {
                batcher.flushRunning = false
            }
        }
    }
}
