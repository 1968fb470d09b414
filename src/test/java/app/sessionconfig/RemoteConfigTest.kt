/*
 * Checks that RemoteConfig keeps the map from its last good fetch when a later refresh throws. It
 * also checks that the failure is logged once with the exception's message.
 */
package app.sessionconfig

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    @Test
    fun aFailedFetchKeepsTheValuesFetchedBefore() = runBlocking {
        var fails = false
        // The fetcher reads fails on each call, so flipping it between the two refreshes turns
        // only the second fetch into a throw.
        val config = RemoteConfig(SessionConfigFetcher {
            if (fails) throw IllegalStateException("offline") else mapOf("wave" to 1)
        })

        config.refresh()
        fails = true
        config.refresh()

        assertEquals(mapOf("wave" to 1), config.values)
        val entry = ShadowLog.getLogsForTag("SessionConfigFetcher").single()
        assertEquals("Error failing to fetch the remote configs: offline", entry.msg)
    }
}
