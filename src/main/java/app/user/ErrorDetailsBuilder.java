/*
 * Builder that ErrorDetails.newBuilder returns, seeded with ErrorDetails' default instance.
 */
package app.user;

public final class ErrorDetailsBuilder extends com.google.protobuf.GeneratedMessageLite.Builder {
    public ErrorDetailsBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
