/*
 * Checks that the materialized-view observer logs an error for each view over a changed table when
 * that view was not stamped within the last 500 ms. The logs are caught with a Timber tree planted
 * for the test.
 */
package data.mview

import app.session.SessionDatabase
import crashlytics.Storage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import timber.log.Timber

class MviewObserverTest {

    private val errors = ArrayList<String?>()

    /**
     * Removes the planted tree after each test, so its list does not collect logs from later
     * tests.
     */
    @After
    fun uproot() = Timber.uprootAll()

    @Test
    fun aTableChangedWithoutInvalidateIsReportedOnlyWhenItsLastChangeIsOver500MsOld() {
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                // Priority 6 is android.util.Log.ERROR; only errors are kept, by their throwable's
                // message.
                if (priority == 6) errors += t?.message
            }
        })
        val tables = MviewTables(object : SessionDatabase {}, "u1", object : Storage {})
        val observer = MviewObserver(tables, arrayOf("track", "album"))
        // Never stamped: reported for each view reading the table.
        observer.onInvalidated(setOf("album"))
        assertEquals(listOf("View track_mview was not notified of changes to [album]", "View album_mview was not notified of changes to [album]"), errors)
        errors.clear()
        // The track view stamped it just now, so only the album view, stamped 600 ms ago, reports.
        tables.albums.lastUpdateTimes["album"] = System.currentTimeMillis() - 600
        observer.onInvalidated(setOf("album"))
        assertEquals(listOf("View album_mview was not notified of changes to [album]"), errors)
    }
}
