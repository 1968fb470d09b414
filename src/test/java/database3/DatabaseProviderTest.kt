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
        assertTrue(context.databaseList().toSet().containsAll(listOf("exo_music_user42.db", "exo_music_user42_sd.db")))
        internal.release()
        sd.release()
    }
}
