/*
 * Wraps another SupportSQLiteOpenHelper and forwards each call to it; for the reading, writing,
 * close and write-ahead-logging calls, any Throwable is first passed to
 * DatabaseOpenCallbacks.logError with the stored handler and then rethrown unchanged, so callers
 * see the same failure as without the wrapper.
 */
package app.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.IOException;

/**
 * A QueueStateResult delegate that reports every failure of the wrapped
 * open-helper through a caller-supplied error handler and then rethrows it.
 * <p>
 * - {@code this.errorHandler} — the error callback.
 * - {@code this.delegate} — the wrapped open-helper.</p>
 */
public final class ErrorReportingOpenHelper implements SupportSQLiteOpenHelper {

    /**
     * Passed as the first argument to every logError call; the helper does not call it in any
     * other way.
     */
    public final DatabaseOpenCallbacks errorHandler;
    public final SupportSQLiteOpenHelper delegate;

    public ErrorReportingOpenHelper(DatabaseOpenCallbacks errorHandler, SupportSQLiteOpenHelper delegate) {
        this.errorHandler = errorHandler;
        this.delegate = delegate;
    }

    // ── SupportSQLiteOpenHelper ───────────────────────────────────────

    @Override
    public String getDatabaseName() {
        // Not wrapped in try/catch, so a failure here reaches the caller without being logged.
        return delegate.getDatabaseName();
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        try {
            return delegate.getReadableDatabase();
        } catch (Throwable t) {
            DatabaseOpenCallbacks.logError(errorHandler, t);
            // The same Throwable object is rethrown after logging, so its type and stack trace are
            // kept.
            throw t; // record + propagate
        }
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        try {
            return delegate.getWritableDatabase();
        } catch (Throwable t) {
            DatabaseOpenCallbacks.logError(errorHandler, t);
            throw t;
        }
    }

    @Override
    public void close() {
        try {
            delegate.close();
        } catch (Throwable t) {
            DatabaseOpenCallbacks.logError(errorHandler, t);
            throw t;
        }
    }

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
