/*
 * CountTracker whose start, timestamp and limit are fixed at construction. Only count changes, and
 * next clears it to zero.
 */
package stats;

public final class CountTrackerImpl implements CountTracker {
    public final int start;
    public final long timestamp;
    public int count;
    public final int limit;

    public CountTrackerImpl(int start, int count, long timestamp, int limit) {
        this.start = start;
        this.timestamp = timestamp;
        this.count = count;
        this.limit = limit;
    }

    @Override // stats.CountTracker
    public final int getCount() {
        return this.count;
    }

    @Override // stats.CountTracker
    public final int getLimit() {
        return this.limit;
    }

    @Override // stats.CountTracker
    public final int getStart() {
        return this.start;
    }

    @Override // stats.CountTracker
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override // stats.CountTracker
    public final boolean hasLimit() {
        // Integer.MIN_VALUE is the sentinel for no limit, so a limit of 0 or any other negative
        // value still counts as set.
        return this.limit != Integer.MIN_VALUE;
    }

    @Override // stats.CountTracker
    public final boolean isEmpty() {
        // Returns true right after next() until count is set to a nonzero value, because next
        // writes 0.
        return this.count == 0;
    }

    @Override // stats.CountTracker
    public final void next() {
        this.count = 0;
    }
}
