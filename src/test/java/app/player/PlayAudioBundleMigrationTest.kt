/*
 * Builds an in-memory SQLite database with a two-column PlayAudioBundle table, inserts one row and
 * runs two migrations on it in turn. The migrated table must have 28 columns, keep the row's track
 * id and leave the newly added user column null for that row.
 */
package app.player

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The PlayAudioBundle migrations: AppModules(25) adds the missing columns, AppModules(24) rebuilds the table. */
@RunWith(RobolectricTestRunner::class)
class PlayAudioBundleMigrationTest {

    @Test
    fun addsTheMissingColumnsThenRebuildsTheTableKeepingItsRows() {
        val callback = object : SupportSQLiteOpenHelper.Callback(1) {
            override fun onCreate(db: SupportSQLiteDatabase) =
                db.execSQL("CREATE TABLE PlayAudioBundle (_id integer primary key autoincrement not null, mTrackID TEXT)")

            // The version never changes here, so no upgrade runs; the migrations are invoked
            // directly instead.
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
        // A null name gives an in-memory database that is discarded when closed.
        val config = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication()).name(null).callback(callback).build()
        val db = FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
        db.execSQL("INSERT INTO PlayAudioBundle (mTrackID) VALUES ('t1')")

        // The column-adding step runs before the rebuild, the same order in which the test expects
        // them to apply.
        AppModules(25)(db)
        AppModules(24)(db)

        db.query("SELECT * FROM PlayAudioBundle").use {
            assertEquals(28, it.columnCount)
            assertTrue(it.moveToFirst())
            assertEquals("t1", it.getString(it.getColumnIndex("mTrackID")))
            // A column added by the migration holds null for a row that existed before it.
            assertTrue(it.isNull(it.getColumnIndex("mUserID")))
        }
    }
}
