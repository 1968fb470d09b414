/*
 * Builds DisclaimerDatabase through b_2.l with a framework SQLite helper, then checks its schema
 * version and that its file exists.
 */
package com.yandex.music.shared.disclaimers.db

import android.support.v4.media.session.b_2
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DisclaimerDatabaseTest {
    @Test
    fun theDisclaimersDatabaseIsBuiltAndOpenedAsDefinitionFactoryBuildsIt() {
        val app = RuntimeEnvironment.getApplication()
        // The two trailing arguments are passed as null.
        val db = b_2.l(DisclaimerDatabase::class.java, app, "disclaimers.db", FrameworkSQLiteOpenHelperFactory(), null, null)
            .allowMainThreadQueries().build()
        // Created at the version its last auto-migration (2 to 3) ends at.
        assertEquals(3, db.openHelper.writableDatabase.version)
        // Opening the writable database created disclaimers.db in the app's database directory.
        assertTrue(db.isOpen && app.getDatabasePath("disclaimers.db").exists())
        db.close()
    }
}
