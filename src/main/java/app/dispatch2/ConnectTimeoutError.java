/*
 * NetworkFailure subtype whose only state is the inherited retryable flag.
 */
package app.dispatch2;

public final class ConnectTimeoutError extends NetworkFailure {
    public ConnectTimeoutError(boolean b) {
        super(b);
    }
}
