/*
 * Runs one UploadCollector pass over a MessageStore filled by direct SQL, with the Uploader
 * posting to a local HttpServer. The server records each body and answers with the current status.
 * On a 200, rows of sessions other than the tracker's "now" go up together as one JSON array and
 * are deleted, while the current session's rows stay. A 500 keeps the row.
 */
package upload

import app.upload.MessageDatabase
import app.upload.MessageStore
import app.upload.UploadCollector
import app.upload.UploadSettings
import app.upload.UploadSettingsHolder
import app.upload.Uploader
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import session.Placeholder
import session.SessionTracker

@RunWith(RobolectricTestRunner::class)
class UploadCollectorTest {
    /**
     * The handler adds to the list from the server's own thread, so the list is synchronized.
     */
    private val posted = Collections.synchronizedList(ArrayList<String>())
    private var status = 200
    /**
     * Port 0 lets the system pick a free loopback port, which is read back from server.address
     * when the upload URL is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/upload") { ex ->
            posted.add(ex.requestBody.readBytes().decodeToString())
            // A length of -1 sends the status with no response body.
            ex.sendResponseHeaders(status, -1)
            ex.close()
        }
        start()
    }

    private fun store(vararg rows: Pair<String, String>): MessageStore {
        val store = MessageStore(MessageDatabase(RuntimeEnvironment.getApplication(), null))
        for ((session, body) in rows) {
            store.database.writableDatabase.execSQL("INSERT INTO messages (session_id, body) VALUES (?, ?)", arrayOf(session, body))
        }
        return store
    }

    private fun pass(store: MessageStore) = runBlocking {
        val uploader = Uploader("upload", UploadSettingsHolder(MutableStateFlow(UploadSettings(true))), store,
            Placeholder(SessionTracker("now")), url = "http://127.0.0.1:${server.address.port}/upload")
        // The actor runs the collector on its channel: one send asks for one pass, and close ends
        // the channel. runBlocking returns only after the actor's coroutine finishes.
        val trigger = actor<Unit> { UploadCollector(uploader).invoke(this) }
        trigger.send(Unit)
        trigger.close()
    }

    @Test
    fun storedBundlesAreUploadedAndDeletedExceptTheCurrentSessions() {
        val store = store("old" to "1", "now" to "2", "old" to "3")
        pass(store)
        server.stop(0)
        assertEquals(listOf("[1,3]"), posted)
        assertEquals(listOf("2"), store.loadBatch(25).second.map { it.body })
    }

    @Test
    fun aFailedUploadKeepsTheRows() {
        status = 500
        val store = store("old" to "1")
        pass(store)
        server.stop(0)
        assertEquals(listOf("[1]"), posted)
        assertEquals(1, store.loadBatch(25).first.size)
    }
}
