package com.yandex.music.databases.central

import android.support.v4.media.session.b_2
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.queue.db.QueueStateFlowAdapter
import app.storage.StorageExecutors
import crashlytics.CrashlyticsKeys
import dbdelegate.EventContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Stands where Room's generated CentralDatabase_Impl does, with the same tables and hashes. */
abstract class QueueDatabase : CentralDatabase()

class QueueDatabase_Impl : QueueDatabase() {
    override fun createInvalidationTracker() = InvalidationTracker(
        this, HashMap(), HashMap(), "common_queue_state_tracks", "local_station_queue_state", "local_common_queue_state",
    )

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, EventContext(this), "00e6c3a6c48b3fcb41f1ec173c52d8f1", "dd15d2aa288533d601adec949b564cf8")
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration(config.context, config.name, callback, false, false))
    }
}

@RunWith(RobolectricTestRunner::class)
class CentralDatabaseTest {

    // Room refreshes its observers on the query executor: run it in place, so the check sees the refresh.
    private fun build(name: String?) = b_2.l(
        QueueDatabase::class.java, RuntimeEnvironment.getApplication(), name,
        FrameworkSQLiteOpenHelperFactory(), StorageExecutors(), QueueStateFlowAdapter(CrashlyticsKeys),
    ).allowMainThreadQueries().setQueryExecutor { it.run() }.build()

    private fun count(db: QueueDatabase) =
        db.query("SELECT COUNT(*) FROM local_common_queue_state", null).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun theQueueStateIsKeptAcrossOpensAndCleared() {
        var db = build("central.db")
        val changed = ArrayList<Set<String>>()
        db.invalidationTracker.addObserver(object : InvalidationTracker.Observer("local_common_queue_state") {
            override fun onInvalidated(tables: Set<String>) { changed += tables }
        })
        db.runInTransaction { db.openHelper.writableDatabase.execSQL(
            "INSERT INTO local_common_queue_state (initial_context_info_name, current_track_position, shuffle, repeat_mode," +
                " context_scope_serialized, context_info_name, context_card, context_play_audio_json, playback_action_id, navigation_id)" +
                " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any>("wave", 3, 0, "NONE", "{}", "wave", "card", "{}", "action", "nav"),
        ) }
        assertTrue(db.isOpen)
        db.invalidationTracker.refreshVersionsSync()
        assertEquals(listOf(setOf("local_common_queue_state")), changed)
        db.close()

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
        assertEquals(listOf<String>(), RuntimeEnvironment.getApplication().databaseList().toList())
    }
}
