/*
 * NetworkFailure that wraps an ErrorBase, reports it from getCause and carries a retry flag.
 */
package app.dispatch2;

import app.track.fetch.ErrorBase;

public final class WrappedError extends NetworkFailure {
    public final ErrorBase cause;

    public WrappedError(ErrorBase cause, boolean retry) {
        super(retry);
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
