package app.user;

public final class TrialPeriodBuilder extends com.google.protobuf.t_2 {
    public TrialPeriodBuilder(com.google.protobuf.v_2 defaultInstance) {
        super(defaultInstance);
    }
}
