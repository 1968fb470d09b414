package app.user;

public final class TimeRangeBuilder extends com.google.protobuf.t_2 {
    public TimeRangeBuilder(com.google.protobuf.v_2 defaultInstance) {
        super(defaultInstance);
    }
}
