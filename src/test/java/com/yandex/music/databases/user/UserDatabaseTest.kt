/*
 * Tests UserDatabase's tracks_cache table on a file named user_42.db. Rows are written with raw
 * INSERT OR REPLACE, the file is reopened, and rows are read back by cache type.
 */
package com.yandex.music.databases.user

import androidx.room.Room
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserDatabaseTest {

    private fun open() = Room.databaseBuilder(RuntimeEnvironment.getApplication(), UserDatabase::class.java, "user_42.db")
        .allowMainThreadQueries().build()

    @Test
    fun cachedTracksAreKeptPerTrackQualityAndStorage() {
        var db = open()
        val insert = "INSERT OR REPLACE INTO tracks_cache (track_id, quality, storage, cache_type, container, added_timestamp, bitrate) VALUES (?, ?, ?, ?, ?, ?, ?)"
        db.openHelper.writableDatabase.execSQL(insert, arrayOf("t1", "High", "External", "Permanent", "Mp3", 1L, 320))
        // Same track, quality and storage as the row above, but with the Temp cache type.
        db.openHelper.writableDatabase.execSQL(insert, arrayOf("t1", "High", "External", "Temp", "Mp3", 2L, 320))
        // A different quality, also of the Temp type.
        db.openHelper.writableDatabase.execSQL(insert, arrayOf("t1", "Low", "External", "Temp", "Mp3", 3L, 128))
        db.close()

        db = open()
        val dao = db.userCacheDao()
        // Calling the accessor twice returns the same DAO instance.
        assertSame(dao, db.userCacheDao())
        dao.database.query("SELECT * FROM tracks_cache WHERE cache_type = ?", arrayOf("Temp")).use {
            // Two Temp rows remain, the High one and the Low one.
            assertEquals(2, it.count)
        }
        db.close()
    }
}
