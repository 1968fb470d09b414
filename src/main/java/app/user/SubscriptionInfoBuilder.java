package app.user;

public final class SubscriptionInfoBuilder extends com.google.protobuf.t_2 {
    public SubscriptionInfoBuilder(com.google.protobuf.v_2 defaultInstance) {
        super(defaultInstance);
    }
}
