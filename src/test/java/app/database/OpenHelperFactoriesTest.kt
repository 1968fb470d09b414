package app.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.queue.db.QueueStateFlowAdapter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import crashlytics.CrashlyticsKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OpenHelperFactoriesTest {

    private class Schema(version: Int, val masterRows: Int = 0, val fail: RuntimeException? = null) :
        SupportSQLiteOpenHelper.Callback(version) {
        override fun onCreate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY, identity_hash TEXT)")
            repeat(masterRows) { db.execSQL("INSERT INTO room_master_table (identity_hash) VALUES ('h')") }
        }
        override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
            fail?.let { throw it }
        }
    }

    private fun open(factory: SupportSQLiteOpenHelper.Factory, name: String, callback: SupportSQLiteOpenHelper.Callback) =
        factory.create(SupportSQLiteOpenHelper.Configuration(RuntimeEnvironment.getApplication(), name, callback, false, false))
            .writableDatabase

    private fun tableCount(db: SupportSQLiteDatabase) =
        db.query("SELECT COUNT(*) FROM sqlite_master WHERE name = 'room_master_table'").use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun anEmptyMasterTableIsDroppedAfterAMigrationAndAFilledOneKept() {
        for ((rows, expected) in listOf(0 to 0, 1 to 1)) {
            open(DatabaseOpenCallbacks(1), "migrated$rows.db", Schema(1, rows)).close()
            val db = open(DatabaseOpenCallbacks(1), "migrated$rows.db", Schema(2, rows))
            assertEquals(expected, tableCount(db))
            db.close()
        }
    }

    @Test
    fun pragmasAreSetOnOpen() {
        open(DatabaseOpenCallbacks(0), "sync.db", Schema(1)).query("PRAGMA synchronous").use {
            it.moveToFirst(); assertEquals(1, it.getInt(0))
        }
        open(DatabaseOpenCallbacks(2), "temp.db", Schema(1)).query("PRAGMA temp_store").use {
            it.moveToFirst(); assertEquals(2, it.getInt(0))
        }
    }

    @Test
    fun aCentralDowngradeIsRecordedInCrashlytics() {
        open(QueueStateFlowAdapter(CrashlyticsKeys), "central.db", Schema(3)).close()
        try {
            open(QueueStateFlowAdapter(CrashlyticsKeys), "central.db", Schema(2))
        } catch (expected: Exception) {
            // The framework refuses a downgrade that the callback does not handle.
        }
        assertEquals("3 to 2", FirebaseCrashlytics.getInstance().customKeys["central_upgrade"])
    }

    @Test
    fun aFailedOpenIsRethrownUnchanged() {
        val cause = IllegalStateException("x".repeat(2500))
        open(DatabaseOpenCallbacks(3), "failing.db", Schema(1)).close()
        try {
            open(DatabaseOpenCallbacks(3), "failing.db", Schema(2, fail = cause))
            fail()
        } catch (e: Exception) {
            assertSame(cause, generateSequence<Throwable>(e) { it.cause }.last())
        }
    }
}
