package app.database;

import database2.QueueStateResult;
import database2.SupportDatabase;

import java.io.IOException;

/**
 * A QueueStateResult delegate that reports every failure of the wrapped
 * open-helper through a caller-supplied error handler and then rethrows it.
 * <p>
 * - {@code this.errorHandler} — the error callback.
 * - {@code this.delegate} — the wrapped open-helper.</p>
 */
public final class ErrorReportingOpenHelper implements QueueStateResult {

    public final DatabaseOpenCallbacks errorHandler;
    public final QueueStateResult delegate;

    public ErrorReportingOpenHelper(DatabaseOpenCallbacks errorHandler, QueueStateResult delegate) {
        this.errorHandler = errorHandler;
        this.delegate = delegate;
    }

    // ── QueueStateResult ───────────────────────────────────────

    @Override
    public SupportDatabase getReadableDatabase() {
        // Throwable also catches Errors. The same object is rethrown, so callers see the original
        // failure unchanged after it is logged.
        try {
            return delegate.getReadableDatabase();
        } catch (Throwable t) {
            DatabaseOpenCallbacks.logError(errorHandler, t);
            throw t; // record + propagate
        }
    }

    @Override
    public SupportDatabase getWritableDatabase() {
        try {
            return delegate.getWritableDatabase();
        } catch (Throwable t) {
            DatabaseOpenCallbacks.logError(errorHandler, t);
            throw t;
        }
    }

    /**
     * An IOException from close is logged in the same way and then rethrown.
     */
    @Override
    public void close() throws IOException {
        try {
            delegate.close();
        } catch (Throwable t) {
            DatabaseOpenCallbacks.logError(errorHandler, t);
            throw t;
        }
    }

    /**
     * None of the four methods suppresses a failure; each one logs and rethrows.
     */
    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        try {
            delegate.setWriteAheadLoggingEnabled(enabled);
        } catch (Throwable t) {
            DatabaseOpenCallbacks.logError(errorHandler, t);
            throw t;
        }
    }
}
