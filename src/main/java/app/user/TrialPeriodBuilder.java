/*
 * Builder that TrialPeriod.newBuilder returns, seeded with TrialPeriod's default instance.
 */
package app.user;

public final class TrialPeriodBuilder extends com.google.protobuf.GeneratedMessageLite.Builder {
    public TrialPeriodBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
