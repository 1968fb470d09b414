package eventstore;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The event store over its SQLite database (a copy of DataTransport's SQLite event store, whose own
 * is not public): work runs inside one transaction.
 */
public final class Dispatcher {
    public final SQLiteOpenHelper helper;

    public Dispatcher(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public final SQLiteDatabase getDatabase() {
        return this.helper.getWritableDatabase();
    }

    /** Runs work in one transaction: its writes all land, or none do when it throws. */
    public final Object runInTransaction(EventStoreListener work) {
        SQLiteDatabase database = getDatabase();
        database.beginTransaction();
        try {
            Object result = work.apply(database);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }
}
