/*
 * Checks that loadUserSession blocks its thread on the store's pending entry for an id until that
 * entry is completed. It also checks that it returns at once when the entry was completed
 * beforehand.
 */
package app.session

import app.user.SmallUserImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import pulse.cpu.UserSessionStore
import kotlin.concurrent.thread

class UserSessionLoaderTest {

    @Test
    fun loadingBlocksUntilTheUserIsProvided() {
        val store = UserSessionStore(14)
        val user = SmallUserImpl("42", "login")
        var loaded: Any? = null
        val loader = thread { loaded = loadUserSession(store, "42") }
        // Polls under the store's lock until the loader has registered its pending entry, so the
        // completion below reaches the entry it waits on.
        while (synchronized(store) { store.pendingUsers["42"] } == null) Thread.sleep(5)
        assertEquals(null, loaded)
        synchronized(store) { store.pendingUsers.getValue("42") }.complete(user)
        // The timed join keeps a hung loader from hanging the test; the assert below then fails
        // instead.
        loader.join(5000)
        assertEquals(user, loaded)
        // A user provided before anyone waits is taken at once.
        synchronized(store) { store.pendingUsers.getOrPut("7") { kotlinx.coroutines.CompletableDeferred(SmallUserImpl("7", "seven")) } }
        assertEquals("seven", loadUserSession(store, "7").userLogin)
    }
}
