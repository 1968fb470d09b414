package app.user;

public final class VendorInfoBuilder extends com.google.protobuf.t_2 {
    public VendorInfoBuilder(com.google.protobuf.v_2 defaultInstance) {
        super(defaultInstance);
    }
}
