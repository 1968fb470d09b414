package observers

/** Told each bandwidth estimate: first the bitrate alone, then the sample it came from. */
interface BandwidthObserver {
    fun onBitrate(bitrate: Long)

    fun onBandwidthSample(elapsedMs: Int, bytes: Long, bitrate: Long)
}
