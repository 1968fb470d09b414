package app.database

import android.database.sqlite.SQLiteDatabaseCorruptException
import android.database.sqlite.SQLiteException
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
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
import reporting.ErrorReporter
import setup.PaintHolder
import timber.log.Timber
import java.util.Collections
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class OpenHelperFactoriesTest {

    /**
     * onCreate makes room_master_table holding masterRows rows, and onUpgrade throws fail when one
     * is given. Reopening an existing file at a higher version is what reaches onUpgrade.
     */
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

    /**
     * Reading writableDatabase runs onCreate or onUpgrade, so the callback's effects are in place
     * when this returns.
     */
    private fun open(factory: SupportSQLiteOpenHelper.Factory, name: String, callback: SupportSQLiteOpenHelper.Callback) =
        factory.create(SupportSQLiteOpenHelper.Configuration(RuntimeEnvironment.getApplication(), name, callback, false, false))
            .writableDatabase

    /**
     * Counts sqlite_master entries with that name, so it yields 1 when the table exists and 0 when
     * it does not.
     */
    private fun tableCount(db: SupportSQLiteDatabase) =
        db.query("SELECT COUNT(*) FROM sqlite_master WHERE name = 'room_master_table'").use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun anEmptyMasterTableIsDroppedAfterAMigrationAndAFilledOneKept() {
        // With 0 rows the table is expected to be gone after the version 1 to 2 upgrade. With 1
        // row it is expected to stay.
        for ((rows, expected) in listOf(0 to 0, 1 to 1)) {
            // The first open at version 1 creates the file, and reopening it at version 2 goes
            // through the migration path.
            open(DatabaseOpenCallbacks(1), "migrated$rows.db", Schema(1, rows)).close()
            val db = open(DatabaseOpenCallbacks(1), "migrated$rows.db", Schema(2, rows))
            assertEquals(expected, tableCount(db))
            db.close()
        }
    }

    @Test
    fun pragmasAreSetOnOpen() {
        // DatabaseOpenCallbacks(0) is expected to leave synchronous at 1, which is SQLite's
        // NORMAL.
        open(DatabaseOpenCallbacks(0), "sync.db", Schema(1)).query("PRAGMA synchronous").use {
            it.moveToFirst(); assertEquals(1, it.getInt(0))
        }
        // DatabaseOpenCallbacks(2) is expected to leave temp_store at 2, which is SQLite's MEMORY.
        open(DatabaseOpenCallbacks(2), "temp.db", Schema(1)).query("PRAGMA temp_store").use {
            it.moveToFirst(); assertEquals(2, it.getInt(0))
        }
    }

    @Test
    fun aCentralDowngradeIsRecordedInCrashlytics() {
        // The file is created at version 3 and then opened at version 2, so the second open is a
        // downgrade.
        open(QueueStateFlowAdapter(CrashlyticsKeys), "central.db", Schema(3)).close()
        try {
            open(QueueStateFlowAdapter(CrashlyticsKeys), "central.db", Schema(2))
        } catch (expected: Exception) {
            // The framework refuses a downgrade that the callback does not handle.
        }
        // The key must hold the old and new versions as "3 to 2" even though the open itself
        // failed.
        assertEquals("3 to 2", FirebaseCrashlytics.getInstance().customKeys["central_upgrade"])
    }

    /**
     * Plants a Timber tree that keeps lines for the given tag only, storing the throwable's
     * message when there is one and the text otherwise. The list is synchronized because the
     * corruption test logs from its opener thread.
     */
    private fun logged(tag: String): MutableList<String> = Collections.synchronizedList(ArrayList<String>()).also { lines ->
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag2: String?, message: String, t: Throwable?) {
                if (tag2 == tag) lines += t?.message ?: message
            }
        })
    }

    /**
     * Removes every planted tree so that captures from one test do not keep collecting lines in
     * the next.
     */
    @org.junit.After
    fun uproot() = Timber.uprootAll()

    @Test
    fun aFailedOpenIsRethrownUnchanged() {
        // At 2500 characters, chunked logging is expected to produce pieces of 1000, 1000 and 500.
        val cause = IllegalStateException("x".repeat(2500))
        val room = logged("Room")
        open(DatabaseOpenCallbacks(3), "failing.db", Schema(1)).close()
        try {
            open(DatabaseOpenCallbacks(3), "failing.db", Schema(2, fail = cause))
            fail()
        } catch (e: Exception) {
            // Walks the cause chain to its end and expects that very object, so any wrapping must
            // keep the thrown exception as the root cause.
            assertSame(cause, generateSequence<Throwable>(e) { it.cause }.last())
        }
        // The cause's message is logged in chunks of at most 1000 characters.
        assertEquals(listOf(1000, 1000, 500), room.filter { it.all { c -> c == 'x' } }.map { it.length })
    }

    @Test
    fun aCorruptDatabaseIsReportedThenOpenedAgain() {
        // Captures only the lines logged under the tag the corruption path reports to.
        val reports = logged("RadioDataBaseEmergency")
        var corrupt = true
        // The first writableDatabase access throws a corruption error and clears the flag, so
        // every later access opens the real file.
        val factory = SupportSQLiteOpenHelper.Factory { config ->
            val real = FrameworkSQLiteOpenHelperFactory().create(config)
            object : SupportSQLiteOpenHelper by real {
                override val writableDatabase: SupportSQLiteDatabase
                    get() = if (corrupt) { corrupt = false; throw SQLiteDatabaseCorruptException("bad") } else real.writableDatabase
            }
        }
        val config = SupportSQLiteOpenHelper.Configuration(RuntimeEnvironment.getApplication(), "corrupt.db", Schema(1), false, false)
        var opened: SupportSQLiteDatabase? = null
        // The open runs on its own thread because the handler pauses before retrying, and this
        // thread has to interrupt that pause.
        val opener = thread { opened = CorruptionHandler(object : ErrorReporter {}).createOpenHelper(PaintHolder(config, factory)).writableDatabase }
        // The report is followed by a ten-second pause before the retry: cut it short.
        while (opener.state != Thread.State.TIMED_WAITING && opener.isAlive) Thread.sleep(5)
        opener.interrupt()
        // Waits up to ten seconds for the retried open to complete and set opened.
        opener.join(10_000)
        // Exactly one report is expected for the single corrupt access.
        assertEquals(listOf("Db in radio corrupted"), reports)
        // The retry went through the configured Schema, which created the table.
        assertEquals(1, tableCount(opened!!))
    }

    @Test
    fun aFailingOpenIsRetriedTwiceThenRethrown() {
        // Wraps the framework helper so that the first failures accesses throw
        // SQLiteException("locked"), then passes it through CorruptionHandler.
        fun helper(failures: Int, name: String): SupportSQLiteOpenHelper {
            var left = failures
            val failing = SupportSQLiteOpenHelper.Factory { config ->
                val real = FrameworkSQLiteOpenHelperFactory().create(config)
                object : SupportSQLiteOpenHelper by real {
                    override val writableDatabase: SupportSQLiteDatabase
                        get() = if (left-- > 0) throw SQLiteException("locked") else real.writableDatabase
                }
            }
            val config = SupportSQLiteOpenHelper.Configuration(RuntimeEnvironment.getApplication(), name, Schema(1), false, false)
            return CorruptionHandler(object : ErrorReporter {}).createOpenHelper(PaintHolder(config, failing))
        }
        // The configured callback still creates the schema on the third attempt.
        assertEquals(1, tableCount(helper(2, "retried.db").writableDatabase))
        try {
            // Three failures use up the first attempt and both retries, so the third "locked"
            // exception reaches the caller.
            helper(3, "given-up.db").writableDatabase
            fail()
        } catch (e: SQLiteException) {
            assertEquals("locked", e.message)
        }
    }
}
