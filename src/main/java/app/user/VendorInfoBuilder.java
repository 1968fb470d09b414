package app.user;

public final class VendorInfoBuilder extends com.google.protobuf.GeneratedMessageLite.Builder {
    public VendorInfoBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
