package app.user;

public final class SubscriptionStatusBuilder extends com.google.protobuf.t_2 {
    public SubscriptionStatusBuilder(com.google.protobuf.v_2 defaultInstance) {
        super(defaultInstance);
    }
}
