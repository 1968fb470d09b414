package stats;

/**
 * A histogram's bucket boundaries: bucket i spans ranges[i] to ranges[i + 1], so there is one entry
 * more than there are buckets.
 */
public final class BucketRanges {
    public final int[] ranges;

    public BucketRanges(int[] ranges) {
        this.ranges = ranges;
    }
}
