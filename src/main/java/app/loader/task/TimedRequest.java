/*
 * Pairs a DataSpec with a timestamp and orders such pairs by timestamp, earliest first.
 */
package app.loader.task;

import androidx.media3.datasource.DataSpec;

public final class TimedRequest implements Comparable {

    public final long timestamp;
    public final DataSpec request;

    public TimedRequest(long timestamp, DataSpec request) {
        this.timestamp = timestamp;
        this.request = request;
    }

    @Override
    public final int compareTo(Object o) {
        TimedRequest that = (TimedRequest) o;
        // Compares rather than subtracts, so large values cannot overflow. For example, 5 against
        // 9 gives -1.
        return timestamp < that.timestamp ? -1 : timestamp == that.timestamp ? 0 : 1;
    }
}
