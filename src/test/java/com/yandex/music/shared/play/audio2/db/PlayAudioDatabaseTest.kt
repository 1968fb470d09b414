/*
 * Tests the PlayAudioDatabase held by the app-wide graph. Its DAO reports kind 0 and carries a
 * PlayAudioInsertionAdapter, which inserts a row from a map of column names to values. The insert
 * runs on a worker thread, the row is then read back through the open helper, and finally the
 * database is closed.
 */
package com.yandex.music.shared.play.audio2.db

import app.di2.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.PlayAudioInsertionAdapter
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class PlayAudioDatabaseTest {

    @Test
    fun theDaoOfTheGraphsDatabaseInsertsAPlayAudioBundleRow() {
        val database = GlobalContext.current.get(PlayAudioDatabase::class) as PlayAudioDatabase
        val dao = database.audioDao()
        assertEquals(0, dao.kind)
        // Kind 0's insertion adapter replaces a clashing row; the row id is the table's own.
        val insert = dao.second as PlayAudioInsertionAdapter
        var id = 0L
        // Room keeps its statements off the main thread.
        thread { id = insert.insertAndReturnId(mapOf("mTrackID" to "t1", "mIsFromCache" to true, "mTotalPlayedTime" to 12.5)) }.join()
        // A positive id means the row was stored, and join makes the value written on the worker
        // thread visible here.
        assertTrue(id > 0)
        database.openHelper.readableDatabase.query("SELECT mTrackID, mIsFromCache, mTotalPlayedTime, mUserID FROM PlayAudioBundle").use {
            assertTrue(it.moveToFirst())
            assertEquals("t1", it.getString(0))
            // The Boolean from the map is stored as 1.
            assertEquals(1, it.getInt(1))
            assertEquals(12.5, it.getDouble(2), 0.0)
            // mUserID is absent from the map, so it is NULL.
            assertTrue(it.isNull(3))
        }
        database.close()
    }
}
