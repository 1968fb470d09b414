package app.user;

public final class ErrorDetailsBuilder extends com.google.protobuf.t_2 {
    public ErrorDetailsBuilder(com.google.protobuf.v_2 defaultInstance) {
        super(defaultInstance);
    }
}
