package stats

import java.util.concurrent.TimeUnit

/**
 * A histogram of int samples from [min] to [max] in [bucketCount] equal buckets; samples outside
 * the range go to the first or last bucket.
 */
open class MetricBucket(@JvmField val name: String, @JvmField val min: Int, @JvmField val max: Int, @JvmField val bucketCount: Int) {
    @JvmField
    val counts = IntArray(maxOf(1, bucketCount))
    @JvmField
    var sum = 0L

    /** Records [sample] [count] times. */
    @Synchronized
    fun record(sample: Int, count: Int) {
        val span = maxOf(1L, max.toLong() - min.toLong())
        val bucket = ((sample.toLong() - min) * counts.size / span).toInt().coerceIn(0, counts.size - 1)
        counts[bucket] += count
        sum += sample.toLong() * count
    }

    fun addTime(duration: Long, unit: TimeUnit) {
        record(unit.toMillis(duration).coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt(), 1)
    }
}
