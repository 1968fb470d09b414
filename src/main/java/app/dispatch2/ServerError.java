/*
 * NetworkFailure with an extra secure flag beside the inherited retryable flag.
 */
package app.dispatch2;

public final class ServerError extends NetworkFailure {
    public final boolean secure;

    public ServerError(boolean retryable, boolean secure) {
        super(retryable);
        this.secure = secure;
    }
}
