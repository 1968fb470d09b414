package eventstore;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import droplog.DropReason;
import eventdb.DroppedEventRecorder;
import transport.EventData;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The event store over its SQLite database (a copy of DataTransport's SQLite event store, whose own
 * is not public): work runs inside one transaction.
 */
public final class Dispatcher {
    public final SQLiteOpenHelper helper;
    /** The store's limits (DataTransport loads at most 200 events a batch). */
    public final StoreLimits config;

    public Dispatcher(SQLiteOpenHelper helper) {
        this(helper, new StoreLimits(200));
    }

    public Dispatcher(SQLiteOpenHelper helper, StoreLimits config) {
        this.helper = helper;
        this.config = config;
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

    /** The row id of context in transport_contexts (same backend, priority and extras), or null. */
    public static Long findContextId(SQLiteDatabase database, TransportContext context) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        ArrayList<String> args = new ArrayList<>();
        args.add(context.getBackendName());
        args.add(String.valueOf(PriorityMapping.toInt(context.getPriority())));
        if (context.getExtras() != null) {
            selection.append(" and extras = ?");
            args.add(Base64.encodeToString(context.getExtras(), Base64.DEFAULT));
        } else {
            selection.append(" and extras is null");
        }
        Cursor cursor = database.query("transport_contexts", new String[]{"_id"}, selection.toString(), args.toArray(new String[0]), null, null, null);
        try {
            return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
        }
    }

    /** Up to limit events of context, oldest row first, without their metadata. */
    public ArrayList<StoredEvent> loadEvents(SQLiteDatabase database, TransportContext context, int limit) {
        ArrayList<StoredEvent> events = new ArrayList<>();
        Long contextId = findContextId(database, context);
        if (contextId == null) {
            return events;
        }
        Cursor cursor = database.query("events", new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload", "code"},
                "context_id = ?", new String[]{contextId.toString()}, null, null, "_id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                Integer code = cursor.isNull(5) ? null : Integer.valueOf(cursor.getInt(5));
                EventData data = new EventData(cursor.getString(1), cursor.getLong(2), cursor.getLong(3), cursor.getBlob(4), code);
                events.add(new StoredEvent(cursor.getLong(0), context, data));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /** The ids of events as an SQL list, e.g. (3,7,9). */
    public static String toIdList(Iterable events) {
        StringBuilder ids = new StringBuilder("(");
        Iterator iterator = events.iterator();
        while (iterator.hasNext()) {
            ids.append(((StoredEvent) iterator.next()).id);
            if (iterator.hasNext()) {
                ids.append(',');
            }
        }
        return ids.append(')').toString();
    }

    /** Adds count to the events of logSource dropped for reason. */
    public void recordDropped(long count, DropReason reason, String logSource) {
        runInTransaction(new DroppedEventRecorder(count, logSource, reason));
    }
}
