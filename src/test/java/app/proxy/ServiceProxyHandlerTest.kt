/*
 * Runs StationService through a java.lang.reflect.Proxy whose handler is ServiceProxyHandler. The
 * handler wraps a counting Backend and a TaskDispatcher cache. The Backend's shared counter shows
 * which calls really reached it. A repeated call with the same @KeyParam value is answered from
 * the cache for both plain and suspend methods, while a new value reaches the backend. The second
 * test shows that one @KeyName value can serve only one method.
 */
package app.proxy

import adapter.CallAdapterFactory
import app.network2.RequestExecutor
import app.shared.dispatch.TaskDispatcher
import app.storage.DiskCacheHolder
import com.google.gson.Gson
import font.support.KeyName
import font.support.KeyParam
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ServiceProxyHandlerTest {
    @KeyName("stations")
    interface StationService {
        @KeyName("title")
        fun title(@KeyParam id: String): String

        @KeyName("count")
        suspend fun count(@KeyParam id: String): Int

        @KeyName("title")
        fun sameKey(): String
    }

    class Backend : StationService {
        /**
         * title and count share this counter, so a count result shows how many backend calls came
         * before it.
         */
        var calls = 0
        override fun title(id: String) = "Station $id #${++calls}"
        override suspend fun count(id: String): Int = ++calls
        override fun sameKey() = ""
    }

    private val backend = Backend()
    private val cache = TaskDispatcher(DiskCacheHolder(RuntimeEnvironment.getApplication()), Gson(), { _: Any? -> }, { _: Any? -> })
    private val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StationService::class.java),
        ServiceProxyHandler(StationService::class.java, backend, cache, object : CallAdapterFactory {}, ArrayList(), object : RequestExecutor {})) as StationService

    @Test
    fun callsTheServiceOnceAndThenAnswersFromTheCache() = runBlocking {
        // Trace: title("7") gives #1; the repeat is cached; title("8") is call #2; count("7") is
        // call 3 and its repeat returns the cached 3.
        assertEquals("Station 7 #1", service.title("7"))
        assertEquals("Station 7 #1", service.title("7"))
        assertEquals("Station 8 #2", service.title("8"))
        assertEquals(3, service.count("7"))
        assertEquals(3, service.count("7"))
    }

    @Test
    fun refusesASecondMethodUnderTheSameKey() {
        // title claims the "title" key first. sameKey, which carries the same @KeyName, then fails
        // with IllegalStateException.
        service.title("1")
        assertTrue(runCatching { service.sameKey() }.exceptionOrNull() is IllegalStateException)
    }
}
