/*
 * Builder that SubscriptionInfo.newBuilder returns, seeded with SubscriptionInfo's default
 * instance message.
 */
package app.user;

public final class SubscriptionInfoBuilder extends com.google.protobuf.GeneratedMessageLite.Builder {
    public SubscriptionInfoBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
