/*
 * EventContext subclass that passes its name and bucket ranges straight through to the superclass.
 */
package stats;

public final class NamedCacheEntry extends EventContext {
    public NamedCacheEntry(String str, BucketRanges bucketRanges) {
        super(str, bucketRanges);
    }
}
