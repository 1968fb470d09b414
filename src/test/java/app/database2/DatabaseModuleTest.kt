/*
 * Reads the station store from the global graph and checks that its database value is the same
 * AppDatabase instance the graph binds, opened on fmradio.db.
 */
package app.database2

import app.di2.GlobalContext
import app.storage.StationStore
import com.music.radio.database.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.DatabaseRepository

@RunWith(RobolectricTestRunner::class)
class DatabaseModuleTest {

    @Test
    fun theStartsGraphOpensTheStationDatabaseUnderItsStationStore() {
        // The cast expects the bound StationStore to be a DatabaseRepository, and any other
        // binding fails here with ClassCastException.
        val store = GlobalContext.current.get(StationStore::class) as DatabaseRepository
        val database = store.database.value as AppDatabase
        assertSame(database, GlobalContext.current.get(AppDatabase::class))
        assertEquals("fmradio.db", database.openHelper.databaseName)
    }
}
