/*
 * Checks that the kind 2 failure handler writes exactly one log entry under the
 * SessionConfigFetcher tag, made of a fixed prefix and the failure's message.
 */
package app.sessionconfig

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ConfigFetchFailureHandlerTest {

    @Test
    fun aFailedFetchIsLoggedWithItsMessage() {
        // A do-nothing continuation: the handler only receives it, and the test reads nothing but
        // the log.
        val caller = Continuation<Any?>(EmptyCoroutineContext) {}

        ConfigFetchFailureHandler(2, null).invoke("timeout", caller)

        val entry = ShadowLog.getLogsForTag("SessionConfigFetcher").single()
        assertEquals("Error failing to fetch the remote configs: timeout", entry.msg)
    }
}
