/*
 * Checks what ContextProvider yields for three kinds. Kind 0 gives the network_file_cache
 * directory under the cache dir, already created; kind 1 gives the PowerManager and kind 2 the
 * AudioManager.
 */
package app.storage

import android.media.AudioManager
import android.os.PowerManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ContextProviderTest {

    @Test
    fun handsOutTheCacheDirectoryAndSystemServices() {
        val context = RuntimeEnvironment.getApplication()
        // The provider is invoked as a function; its result is not typed as a File, hence the
        // cast.
        val dir = ContextProvider(context, 0)() as File
        assertEquals(File(context.cacheDir, "network_file_cache"), dir)
        assertTrue(dir.isDirectory)
        assertTrue(ContextProvider(context, 2)() is AudioManager)
        assertTrue(ContextProvider(context, 1)() is PowerManager)
    }
}
