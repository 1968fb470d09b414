package app.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import wrapper.WrappedDatabase;

/**
 * Like {@link DelegatingOpenCallback} but appends a handful of SQLite PRAGMA
 * statements that run <em>after</em> the superclass has handled the open.
 * The statements depend on {@link #mode}.
 */
public final class PragmaCallback extends DelegatingOpenCallback {

    /**
     * In onOpen, 0 selects synchronous and cache setup and any other value selects temp_store.
     * onPostMigrate wraps only when the mode is exactly 1.
     */
    public final int mode;

    public PragmaCallback(SupportSQLiteOpenHelper.Callback candidate, int mode) {
        super(candidate);
        this.mode = mode;
    }

    // OpenHelper callback overrides
    // --------------------------------

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        if (mode == 0) {
            // Relax the synchronous mode and set the statement cache size.
            super.onOpen(db);
            db.execSQL("PRAGMA synchronous=NORMAL");
            db.setMaxSqlCacheSize(100);
        } else {
            // Delegate first, then force temp_store to MEMORY so that
            // temporary tables and indices stay in RAM.
            super.onOpen(db);
            db.execSQL("PRAGMA temp_store = MEMORY;");
        }
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
        if (mode == 1) {
            // Mode 1 hands the superclass a wrapped database.
            super.onPostMigrate(new WrappedDatabase(1, db));
        } else {
            super.onPostMigrate(db);
        }
    }
}
