/*
 * Checks TaskDispatcher as a Gson-backed disk cache kept under network_file_cache. A value put
 * with a time is fetched back as a pair of that value and time. A missing entry, or a file whose
 * JSON breaks off, gives null, and the broken file is also reported once to the read-error
 * callback.
 */
package app.storage

import app.shared.dispatch.TaskDispatcher
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.Type

@RunWith(RobolectricTestRunner::class)
class JsonDiskCacheTest {
    private val context = RuntimeEnvironment.getApplication()
    private val type: Type = object : TypeToken<Map<String, String>>() {}.type
    private val readErrors = mutableListOf<Any?>()
    /**
     * The first callback collects read errors for the checks below, and the second ignores its
     * argument.
     */
    private val cache = TaskDispatcher(DiskCacheHolder(context), Gson(), { e: Any? -> readErrors += e }, { _: Any? -> })

    private suspend fun fetch(name: String): Any? = cache.fetchCached(name, type)

    private suspend fun put(name: String, value: Any, time: Long): Any? = cache.fetchOrPutNetwork(name, value, type, time)

    @Test
    fun putEntryIsReadBackWithItsTime() = runBlocking {
        put("stations", mapOf("id" to "rock"), 1234L)
        assertEquals(Pair(mapOf("id" to "rock"), 1234L), fetch("stations"))
    }

    @Test
    fun missingOrBrokenEntryGivesNull() = runBlocking {
        assertNull(fetch("absent"))
        // Writes the file straight into the cache directory under the entry's name, ending in
        // cut-off JSON.
        File(context.cacheDir, "network_file_cache/broken").writeBytes(ByteArray(8) + "{\"id\":".toByteArray())
        assertNull(fetch("broken"))
        // Only the broken file reports an error; the absent entry returns null without one.
        assertEquals(1, readErrors.size)
        assertTrue(readErrors[0] is Exception)
    }
}
