/*
 * Upserts a transport context's next request time in transport_contexts: it updates the row keyed
 * by backend name and priority, and inserts one only when that update matched no row. Its result
 * is always null.
 */
package eventstore;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;

/**
 * Records when a transport context may next be sent to: updates its row's next_request_ms, or adds
 * the row when the context has none yet.
 */
public final class EventWrite implements EventStoreListener {
    public final long nextTime;
    public final TransportContext context;

    public EventWrite(long nextTime, TransportContext context) {
        this.nextTime = nextTime;
        this.context = context;
    }

    @Override
    public Object apply(Object db) {
        SQLiteDatabase database = (SQLiteDatabase) db;
        // The priority is its PriorityMapping integer, turned into a string for the where clause's
        // arguments.
        String priority = String.valueOf(PriorityMapping.toInt(this.context.getPriority()));
        ContentValues values = new ContentValues();
        values.put("next_request_ms", this.nextTime);
        int updated = database.update("transport_contexts", values, "backend_name = ? and priority = ?",
                new String[]{this.context.getBackendName(), priority});
        // The values already hold next_request_ms, so an inserted row gets the time together with
        // its two key columns.
        if (updated < 1) {
            values.put("backend_name", this.context.getBackendName());
            values.put("priority", Integer.valueOf(priority));
            database.insert("transport_contexts", null, values);
        }
        return null;
    }
}
