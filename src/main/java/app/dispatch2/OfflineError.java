/*
 * NetworkFailure subtype that passes its boolean through as the retryable flag.
 */
package app.dispatch2;

public final class OfflineError extends NetworkFailure {
    public OfflineError(boolean b) {
        super(b);
    }
}
