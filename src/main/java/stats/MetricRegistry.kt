package stats

/**
 * Named histograms: the first request for a name makes its [MetricBucket], later requests get the
 * same one, whatever range they ask for.
 */
open class MetricRegistry {
    private val buckets = HashMap<String, MetricBucket>()

    @Synchronized
    fun create(name: String, min: Int, max: Int, bucketCount: Int): MetricBucket =
        buckets.getOrPut(name) { MetricBucket(name, min, max, bucketCount) }

    /** A histogram with one bucket a value, from [min] to [max] ([bucketCount] = max + 1). */
    fun createRange(name: String, min: Int, max: Int, bucketCount: Int): MetricBucket = create(name, min, max, bucketCount)

    companion object {
        /** The process's registry. */
        @JvmField
        val DEFAULT = MetricRegistry()
    }
}
