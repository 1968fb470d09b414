package app.user;

public final class ProductDetailsBuilder extends com.google.protobuf.t_2 {
    public ProductDetailsBuilder(com.google.protobuf.v_2 defaultInstance) {
        super(defaultInstance);
    }
}
