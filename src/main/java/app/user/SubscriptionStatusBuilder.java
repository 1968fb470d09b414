/*
 * Builder that SubscriptionStatus.newBuilder returns, seeded with SubscriptionStatus' default
 * instance message.
 */
package app.user;

public final class SubscriptionStatusBuilder extends com.google.protobuf.GeneratedMessageLite.Builder {
    public SubscriptionStatusBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
