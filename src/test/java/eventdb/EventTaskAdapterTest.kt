/*
 * Exercises the event store against the DataTransport table layout created by the local helper.
 * seed() writes two transport contexts with two events each and one metadata row.
 * ContextEventCheck then reads a batch for a context through a StoreHolder. EventTaskAdapter with
 * code 0 deletes the events it is given, and with code 1 records drop counts per log source.
 * StoreLimits(3) caps a batch at three events.
 */
package eventdb

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext
import eventstore.Dispatcher
import eventstore.StoreLimits
import eventstore.StoredEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The event store's batch load and bookkeeping, on DataTransport's tables in Robolectric SQLite. */
@RunWith(RobolectricTestRunner::class)
class EventTaskAdapterTest {

    /**
     * Tables are created on first open only, and onUpgrade does nothing because the version stays
     * 1.
     */
    private val helper = object : SQLiteOpenHelper(RuntimeEnvironment.getApplication(), "events.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL, next_request_ms INTEGER NOT NULL DEFAULT 0, extras BLOB)")
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload BLOB NOT NULL, code INTEGER, num_attempts INTEGER NOT NULL DEFAULT 0)")
            db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)")
            db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, events_dropped_count INTEGER NOT NULL)")
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }
    private val store = Dispatcher(helper, StoreLimits(3))
    private val context = TransportContext.builder().setBackendName("cct").setPriority(Priority.DEFAULT).build()

    /**
     * Each event gets fixed times and a one-byte payload; insert returns the new row id, which
     * seed collects.
     */
    private fun event(contextId: Long, name: String): Long = helper.writableDatabase.insert("events", null, ContentValues().apply {
        put("context_id", contextId); put("transport_name", name); put("timestamp_ms", 1L); put("uptime_ms", 2L); put("payload", byteArrayOf(1))
    })

    private fun seed(): List<Long> {
        val db = helper.writableDatabase
        // Both contexts use the same backend name and differ only in priority: row 1 has 1, row 2
        // has 0.
        db.execSQL("INSERT INTO transport_contexts (_id, backend_name, priority) VALUES (1, 'cct', 1), (2, 'cct', 0)")
        val ids = listOf(event(1, "low-1"), event(1, "low-2"), event(2, "own-1"), event(2, "own-2"))
        // The metadata row belongs to ids[3], the "own-2" event.
        db.execSQL("INSERT INTO event_metadata (event_id, name, value) VALUES (?, 'k', 'v')", arrayOf(ids[3]))
        return ids
    }

    @Test
    fun aBatchTakesTheContextsOwnPriorityFirstThenFillsWithOthersAndCarriesMetadata() {
        seed()
        // With code 1 the check returns the batch as a list of StoredEvent.
        val batch = (ContextEventCheck(StoreHolder(store, { 0L }), context, 1).execute() as List<*>).map { it as StoredEvent }
        // Batch size 3: both events of the context's own priority, then one of the other.
        assertEquals(listOf("own-1", "own-2", "low-1"), batch.map { it.event.transportName })
        // "own-2" sits at index 1 and carries the seeded pair, while an event without metadata
        // rows gets an empty map.
        assertEquals(mapOf("k" to "v"), batch[1].event.metadata)
        assertEquals(emptyMap<String, String>(), batch[0].event.metadata)
        // With code 0, the check on the same context returns true instead of a list.
        assertEquals(true, ContextEventCheck(StoreHolder(store, { 0L }), context, 0).execute())
    }

    @Test
    fun sentEventsAreDeletedAndInvalidPayloadsCountedPerLogSource() {
        seed()
        val holder = StoreHolder(store, { 0L })
        // The first two of the batch, "own-1" and "own-2", are handed over as sent.
        val sent = (ContextEventCheck(holder, context, 1).execute() as List<*>).take(2)
        EventTaskAdapter(holder, 0, sent).execute()
        // Two reports for "log", with 3 and then 2, must add up rather than replace each other: 3
        // + 2 = 5.
        EventTaskAdapter(holder, 1, hashMapOf("log" to 3)).execute()
        EventTaskAdapter(holder, 1, hashMapOf("log" to 2)).execute()

        val db = helper.readableDatabase
        db.rawQuery("SELECT transport_name FROM events ORDER BY _id", null).use {
            // Two of the four events are deleted, which leaves "low-1" and "low-2".
            assertEquals(2, it.count)
        }
        db.rawQuery("SELECT reason, events_dropped_count FROM log_event_dropped WHERE log_source = 'log'", null).use {
            it.moveToFirst()
            assertEquals(5, it.getInt(0))
            assertEquals(5L, it.getLong(1))
        }
    }
}
