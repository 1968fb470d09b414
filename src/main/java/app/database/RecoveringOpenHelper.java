/*
 * Opens the delegate's database with up to three tries, retrying on SQLiteException; before a
 * retry caused by database corruption it hands the failure to CorruptionHandler.handleCorruption,
 * while the other calls pass straight to the delegate.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import setup.PaintHolder;

import java.io.IOException;

/**
 * A QueueStateResult that retries opening the underlying database up to two
 * more times on SQLiteException, reporting corruption before each retry.
 */
public final class RecoveringOpenHelper implements SupportSQLiteOpenHelper {

    public final SupportSQLiteOpenHelper delegate;
    public final CorruptionHandler emergency;
    public final PaintHolder contextHolder;

    public RecoveringOpenHelper(SupportSQLiteOpenHelper candidate,
                                CorruptionHandler emergency,
                                PaintHolder contextHolder) {
        this.delegate = candidate;
        this.emergency = emergency;
        this.contextHolder = contextHolder;
    }

    /**
     * attempt counts tries that have already failed and starts at 0 from the public getters; each
     * SQLiteException recurses with attempt + 1. Example: corruption at attempts 0 and 1 is
     * reported twice, each report followed by the ten-second wait in handleCorruption, and a third
     * failure at attempt 2 is thrown to the caller.
     */
    public SupportSQLiteDatabase openDatabase(int attempt, boolean writable) {
        try {
            return writable ? delegate.getWritableDatabase() : delegate.getReadableDatabase();
        } catch (SQLiteException inner) {
            if (attempt >= 2) {
                // Out of retries — surface the exception to the caller.
                throw inner;
            }
            // Other SQLiteException kinds retry at once with no report; exceptions that are not
            // SQLiteException are not caught and propagate on the first try.
            if (inner instanceof SQLiteDatabaseCorruptException) {
                Context context = (Context) contextHolder.context;
                CorruptionHandler.handleCorruption(emergency, context, inner);
            }
            return openDatabase(attempt + 1, writable);
        }
    }

    // ── SupportSQLiteOpenHelper ─────────────────────────────────────────────────────

    @Override
    public String getDatabaseName() {
        return delegate.getDatabaseName();
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return openDatabase(0, /* writable= */ false);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return openDatabase(0, /* writable= */ true);
    }

    @Override
    public void close() {
        delegate.close();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }
}
