/*
 * Builder that ProductDetails.newBuilder returns, seeded with ProductDetails' default instance.
 */
package app.user;

public final class ProductDetailsBuilder extends com.google.protobuf.GeneratedMessageLite.Builder {
    public ProductDetailsBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
