/*
 * Checks three StorageLambda kinds. Kind 0 turns a CorruptionException into empty preferences.
 * Kinds 1 and 2 add the playback_action_id and navigation_id columns to both queue state tables,
 * with the given string as their default, so old and new rows alike read it. Kind 3 appends a line
 * to an ActiveFile and, after a failed write, leaves the file closed. The next call opens it
 * again, so later lines still land.
 */
package app.storage2

import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.Preferences
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import logfile.ActiveFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StorageLambdaTest {

    @Test
    fun corruptPreferencesStartOverEmpty() {
        // The result must be preferences with no entries, so a corrupt store starts over empty.
        val prefs = StorageLambda("global/settings_storage", 0).invoke(CorruptionException("bad")) as Preferences
        assertTrue(prefs.asMap().isEmpty())
    }

    @Test
    fun queueStateMigrationsAddColumnsWithTheirDefault() {
        // A version 1 helper whose onCreate makes both tables and one row in the station table, so
        // the migrations meet an existing row.
        val config = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    db.execSQL("CREATE TABLE local_station_queue_state (id INTEGER PRIMARY KEY)")
                    db.execSQL("CREATE TABLE local_common_queue_state (id INTEGER PRIMARY KEY)")
                    db.execSQL("INSERT INTO local_station_queue_state (id) VALUES (1)")
                }
                // No upgrade work is given: the database is only ever created at version 1.
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
            }).build()
        val db = FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
        // Each kind adds its column to both tables; the string passed is the column's default.
        StorageLambda("act", 1).invoke(db)
        StorageLambda("nav", 2).invoke(db)
        // A row inserted after the migrations shows the defaults also fill new rows.
        db.execSQL("INSERT INTO local_common_queue_state (id) VALUES (2)")
        for (table in listOf("local_station_queue_state", "local_common_queue_state")) {
            db.query("SELECT playback_action_id, navigation_id FROM $table").use {
                assertTrue(it.moveToFirst())
                assertEquals("act", it.getString(0))
                assertEquals("nav", it.getString(1))
            }
        }
        db.close()
    }

    @Test
    fun appendsLinesAndReopensAfterAFailedWrite() {
        val file = File.createTempFile("active", ".log").apply { deleteOnExit() }
        val activeFile = ActiveFile(file)
        StorageLambda("one", 3).invoke(activeFile)
        // Closing the stream underneath the file makes the next write fail.
        activeFile.fileStream!!.close()
        // The failed write loses its line and leaves the file marked closed.
        StorageLambda("lost", 3).invoke(activeFile)
        assertFalse(activeFile.isOpen)
        StorageLambda("two", 3).invoke(activeFile)
        // The lost line is absent, so a failed write is not retried, and two lands after one in
        // the reopened file.
        assertEquals("one\ntwo\n", file.readText())
    }
}
