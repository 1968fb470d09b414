package dispatch

import bandwidth.ListenerEntry

/** Hands one bandwidth sample to an entry's listener, on the entry's handler. */
class SampleRunnable(
    private val entry: ListenerEntry,
    private val elapsedMs: Int,
    private val bytes: Long,
    private val bitrate: Long,
    private val kind: Int
) : Runnable {
    override fun run() {
        entry.listener.onBandwidthSample(elapsedMs, bytes, bitrate)
    }
}
