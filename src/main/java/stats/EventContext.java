package stats;

/**
 * A named histogram over the given bucket boundaries.
 */
public class EventContext {
    public final String name;
    public final BucketRanges bucketRanges;

    public EventContext(String name, BucketRanges bucketRanges) {
        this.name = name;
        this.bucketRanges = bucketRanges;
    }
}
