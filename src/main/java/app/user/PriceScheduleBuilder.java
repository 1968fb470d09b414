/*
 * Builder that PriceSchedule creates in dynamicMethod, seeded with its default instance.
 */
package app.user;

public final class PriceScheduleBuilder extends com.google.protobuf.GeneratedMessageLite.Builder {
    public PriceScheduleBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
