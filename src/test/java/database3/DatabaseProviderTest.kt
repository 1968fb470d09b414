/*
 * Checks the database provider: it keeps one store per storage location, each opened on a per-user
 * database named from the layout's user id. It also checks the version 2 upgrade that strips the
 * query and fragment from cached keys. Stores are created on first request and returned again on
 * later ones.
 */
package database3

import app.playback5.CacheLayout
import app.storage.StorageLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DatabaseProviderTest {

    @Test
    fun eachCacheDirectoryGetsOneStoreOnTheUsersDatabase() {
        val context = RuntimeEnvironment.getApplication()
        val layout = object : CacheLayout {
            override fun userId() = "42"
            // Interpolating the enum gives its name, so SDCARD maps to a directory such as
            // SDCARD/42.
            override fun fileFor(storage: StorageLocation, userId: String) = File(context.cacheDir, "$storage/$userId")
        }
        val provider = DatabaseProvider(context, layout)
        val internal = provider.getStore(StorageLocation.EXTERNAL)
        assertSame(internal, provider.getStore(StorageLocation.EXTERNAL))
        val sd = provider.getStore(StorageLocation.SDCARD)
        assertNotSame(internal, sd)
        // Each store's (synchronized) calls wait for its start-up on the user's database.
        assertEquals(0L, internal.cacheSpace + sd.cacheSpace)
        assertTrue(File(context.cacheDir, "SDCARD/42").isDirectory)
        // Both locations get a database named from user 42, one of them with an _sd suffix.
        assertTrue(context.databaseList().toSet().containsAll(listOf("exo_music_user42.db", "exo_music_user42_sd.db")))
        internal.release()
        sd.release()
    }

    @Test
    fun upgradingToVersion2DropsTheQueryFromEachCachedKey() {
        val context = RuntimeEnvironment.getApplication()
        DatabaseHelper(context, "exo.db", null, 1).writableDatabase.apply {
            execSQL("CREATE TABLE ExoPlayerVersions (feature INTEGER, instance_uid TEXT)")
            execSQL("INSERT INTO ExoPlayerVersions VALUES (1, 'u1')")
            execSQL("CREATE TABLE ExoPlayerCacheIndexu1 (id INTEGER, key TEXT)")
            // The cache index table's name ends with the instance uid recorded in
            // ExoPlayerVersions; one key is a URL with a query and a fragment, the other is not a
            // URL.
            execSQL("INSERT INTO ExoPlayerCacheIndexu1 VALUES (1, 'https://host/track.mp3?sign=abc#t'), (2, 'not a url')")
            close()
        }
        // Opening at version 2 runs the upgrade from version 1.
        val db = DatabaseHelper(context, "exo.db", null, 2).readableDatabase
        db.rawQuery("SELECT key FROM ExoPlayerCacheIndexu1 ORDER BY id", null).use {
            it.moveToFirst(); assertEquals("https://host/track.mp3", it.getString(0))
            // A key that is not a URL is kept unchanged.
            it.moveToNext(); assertEquals("not a url", it.getString(0))
        }
        db.close()
    }
}
