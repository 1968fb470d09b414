/*
 * Passes the given default message instance straight to the t_2 superclass constructor.
 */
package app.user;

public final class VendorInfoBuilder extends com.google.protobuf.t_2 {
    public VendorInfoBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
