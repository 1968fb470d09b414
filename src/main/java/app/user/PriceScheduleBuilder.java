package app.user;

public final class PriceScheduleBuilder extends com.google.protobuf.t_2 {
    public PriceScheduleBuilder(com.google.protobuf.v_2 defaultInstance) {
        super(defaultInstance);
    }
}
