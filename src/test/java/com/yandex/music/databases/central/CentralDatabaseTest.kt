/*
 * Tests CentralDatabase built through b_2.l with a framework SQLite helper, StorageExecutors and a
 * QueueStateFlowAdapter. The first test inserts one queue-state row in a transaction, forces the
 * invalidation tracker to refresh, and checks that its observer saw exactly that table. It then
 * reopens the same file, reads the row back and clears it. The second test checks that a null name
 * leaves no database file behind.
 */
package com.yandex.music.databases.central

import android.support.v4.media.session.b_2
import androidx.room.InvalidationTracker
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.queue.db.QueueStateFlowAdapter
import app.storage.StorageExecutors
import crashlytics.CrashlyticsKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CentralDatabaseTest {

    // Room refreshes its observers on the query executor: run it in place, so the check sees the refresh.
    private fun build(name: String?) = b_2.l(
        CentralDatabase::class.java, RuntimeEnvironment.getApplication(), name,
        FrameworkSQLiteOpenHelperFactory(), StorageExecutors(), QueueStateFlowAdapter(CrashlyticsKeys),
    ).allowMainThreadQueries().setQueryExecutor { it.run() }.build()

    /**
     * Counts the rows of the queue-state table, and the cursor is closed by use.
     */
    private fun count(db: CentralDatabase) =
        db.query("SELECT COUNT(*) FROM local_common_queue_state", null).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun theQueueStateIsKeptAcrossOpensAndCleared() {
        var db = build("central.db")
        val changed = ArrayList<Set<String>>()
        // The observer records every set of changed tables it is told about.
        db.invalidationTracker.addObserver(object : InvalidationTracker.Observer("local_common_queue_state") {
            override fun onInvalidated(tables: Set<String>) { changed += tables }
        })
        // Raw SQL through the open helper bypasses the DAOs, and running it inside Room's
        // transaction lets the invalidation tracker notice the write.
        db.runInTransaction { db.openHelper.writableDatabase.execSQL(
            "INSERT INTO local_common_queue_state (initial_context_info_name, current_track_position, shuffle, repeat_mode," +
                " context_scope_serialized, context_info_name, context_card, context_play_audio_json, playback_action_id, navigation_id)" +
                " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any>("wave", 3, 0, "NONE", "{}", "wave", "card", "{}", "action", "nav"),
        ) }
        assertTrue(db.isOpen)
        // Refreshes now on this thread, so with the in-place executor the list is filled before
        // the assertion.
        db.invalidationTracker.refreshVersionsSync()
        // There is exactly one notification, and it names only the queue-state table.
        assertEquals(listOf(setOf("local_common_queue_state")), changed)
        db.close()

        // Reopening under the same name reads the same file, so the row must still be there.
        db = build("central.db")
        db.query("SELECT current_track_position, navigation_id FROM local_common_queue_state", null).use {
            assertTrue(it.moveToFirst())
            assertEquals(3, it.getInt(0))
            assertEquals("nav", it.getString(1))
        }
        db.clearAllTables()
        assertEquals(0, count(db))
        db.close()
    }

    @Test
    fun aNullNameKeepsTheDatabaseInMemory() {
        build(null).close()
        // The app lists no database files, so nothing was written to disk.
        assertEquals(listOf<String>(), RuntimeEnvironment.getApplication().databaseList().toList())
    }
}
