package stats;

/**
 * Contract for a counter with a start, limit, timestamp and reset step.
 */
public interface CountTracker {
    int getLimit();

    int getStart();

    boolean isEmpty();

    int getCount();

    boolean hasLimit();

    long getTimestamp();

    void next();
}
