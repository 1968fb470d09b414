/*
 * Builder that TimeRange.newBuilder returns, seeded with TimeRange's default instance.
 */
package app.user;

public final class TimeRangeBuilder extends com.google.protobuf.GeneratedMessageLite.Builder {
    public TimeRangeBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
