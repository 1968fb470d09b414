package app.loader.task;

import z3.r_2;

/**
 * Orders requests by timestamp, earliest first; equal timestamps compare as 0 whatever the
 * requests are.
 */
public final class TimedRequest implements Comparable {

    public final long timestamp;
    public final r_2 request;

    public TimedRequest(long timestamp, r_2 request) {
        this.timestamp = timestamp;
        this.request = request;
    }

    @Override
    public final int compareTo(Object o) {
        TimedRequest that = (TimedRequest) o;
        return timestamp < that.timestamp ? -1 : timestamp == that.timestamp ? 0 : 1;
    }
}
