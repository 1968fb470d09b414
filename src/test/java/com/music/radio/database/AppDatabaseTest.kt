/*
 * Tests AppDatabase on a file named fmradio.db. Stations upserted through the DAO's adapter
 * persist across a close and a reopen, and clearAllTables empties them.
 */
package com.music.radio.database

import androidx.room.Room
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import radio.entity.RadioStationEntity

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    // As DatabaseModule's mode 1 builds it.
    private fun open() = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "fmradio.db")
        .fallbackToDestructiveMigration().allowMainThreadQueries().build()

    /**
     * Every call shares the id r1 and differs only in title, so the second upsert replaces the
     * first.
     */
    private fun station(title: String) =
        RadioStationEntity("r1", title, "https://stream", "img", null, 7, true, null, null, null, null, null, null, 2, 100L)

    @Test
    fun stationsAreUpsertedAndKeptAcrossOpens() {
        var db = open()
        val dao = db.radioStationDao()
        dao.adapter!!.upsert(station("One"))
        dao.adapter!!.upsert(station("Two"))
        db.close()

        db = open()
        // Reopened from the same file, the table has a single row holding the later title.
        db.query("SELECT title, imageColor, isAvailable, fullImageUrl FROM radioStations", null).use {
            assertEquals(1, it.count)
            it.moveToFirst()
            assertEquals("Two", it.getString(0))
            assertEquals(7, it.getInt(1))
            // The Boolean availability is stored as the integer 1.
            assertEquals(1, it.getInt(2))
            // fullImageUrl is stored as NULL.
            assertEquals(true, it.isNull(3))
        }
        db.clearAllTables()
        // After clearAllTables the count is 0.
        db.query("SELECT COUNT(*) FROM radioStations", null).use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
        db.close()
    }
}
