/*
 * Tests several SharedUtils helpers: awaiting Play services tasks, mapping an offline track to a
 * media item, inserting a local playlist row, building sort keys and reading a seek table from a
 * byte block. The playlist test runs on an in-memory database with a table created by hand.
 */
package app.media3

import androidx.media3.common.util.ParsableByteArray
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.track.OfflineLocation
import app.track.TrackSource
import app.user.SmallUserImpl
import com.google.android.gms.tasks.Tasks
import java.nio.ByteBuffer
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SharedUtilsTest {

    @Test
    fun awaitsASubmittedTaskOffTheMainThread() {
        // submitTask runs the callable on this executor and awaitTask blocks until it finishes, so
        // both awaits run on a worker thread.
        val executor = Executors.newSingleThreadExecutor()
        var result: Any? = null
        var failure: Throwable? = null
        val worker = Thread {
            result = SharedUtils.awaitTask(SharedUtils.submitTask(executor, Callable { "done" }))
            failure = runCatching { SharedUtils.awaitTask(Tasks.forException<Any>(IllegalStateException("x"))) }.exceptionOrNull()
        }
        worker.start()
        // The join is capped at five seconds, so a hung task cannot stall the test.
        worker.join(5000)
        executor.shutdown()
        assertEquals("done", result)
        // A failed task surfaces as an ExecutionException, not as the IllegalStateException it
        // failed with.
        assertTrue(failure is ExecutionException)
        // On the main thread it refuses to block.
        assertTrue(runCatching { SharedUtils.awaitTask(Tasks.forResult(1)) }.exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun offlineTrackGetsTheFixedUriAndItsCacheKey() {
        // An offline location gets a fixed URI, and its id becomes the custom cache key.
        val item = SharedUtils.toMediaSource(TrackSource(OfflineLocation("track-7"), Any()))
        assertEquals("expecting:fully#cached", item.localConfiguration!!.uri.toString())
        assertEquals("track-7", item.localConfiguration!!.customCacheKey)
    }

    @Test
    fun insertsALocalPlaylistWithItsSortKey() {
        val db = openDb()
        db.execSQL(
            "CREATE TABLE playlist(tracks, revision, uid, name, name_surrogate, sync, login, snapshot, storage_type," +
                " created, original_id, visibility, liked, playlist_for_kids)"
        )
        // The name is stored as given, while name_surrogate holds its sort key: " école " is
        // trimmed, upper-cased and stripped of its accent to give "ECOLE".
        SharedUtils.insertPlaylist(db, SmallUserImpl("42", "ann"), " école ", 3, "orig")
        db.query("SELECT uid, name, name_surrogate, login, original_id, storage_type FROM playlist").use {
            assertTrue(it.moveToFirst())
            assertEquals(listOf("42", " école ", "ECOLE", "ann", "orig", "LOCAL"), (0 until 6).map(it::getString))
        }
    }

    @Test
    fun sortKeyPutsCyrillicFirstAndDigitsAndSymbolsLast() {
        assertEquals(" ЯЗЬ", SharedUtils.toSortKey("язь"))
        assertEquals("\u007f1ST", SharedUtils.toSortKey("1st"))
        assertEquals("\u007f\u007f#TAG", SharedUtils.toSortKey("#tag"))
        assertEquals("", SharedUtils.toSortKey(""))
    }

    @Test
    fun seekTableStopsAtAPlaceholderAndSkipsToTheBlockEnd() {
        // Three 18-byte points and 4 spare bytes; the second point is a placeholder (-1).
        val block = ByteBuffer.allocate(1 + 3 + 58 + 1)
        // One header byte and a three-byte big-endian length of 58 come first, and the single 9
        // follows the block.
        block.put(0).put(0).put(0).put(58)
        // Each point is a long sample number, a long offset and a short.
        block.putLong(100).putLong(4096).putShort(0)
        block.putLong(-1).putLong(0).putShort(0)
        block.putLong(300).putLong(8192).putShort(0)
        block.put(ByteArray(4)).put(9)
        val reader = ParsableByteArray(block.array())
        val table = SharedUtils.readSeekTable(reader)
        // Reading stops at the placeholder, so only the first point is kept and the third is
        // dropped.
        assertArrayEquals(longArrayOf(100), table.pointSampleNumbers)
        assertArrayEquals(longArrayOf(4096), table.pointOffsets)
        // The reader still moved past all 58 bytes, spare ones included, so the next byte read is
        // the 9.
        assertEquals(9, reader.readUnsignedByte())
    }

    /**
     * A null name opens the database in memory. The callbacks do nothing because each test creates
     * its own table.
     */
    private fun openDb(): SupportSQLiteDatabase {
        val config = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                override fun onCreate(db: SupportSQLiteDatabase) {}
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            })
            .build()
        return FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
    }
}
