/*
 * Checks that UserDatabaseManager opens one database per user id and keeps the outcome of that
 * open. Each test uses an anonymous subclass whose open lambda records every call and builds a
 * Room UserDatabase named after the user.
 */
package app.database

import androidx.room.Room
import com.yandex.music.databases.user.UserDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.time.Duration

@RunWith(RobolectricTestRunner::class)
class UserDatabaseManagerTest {

    @Test
    fun eachUserGetsOneOpenedDatabase() {
        val opened = ArrayList<String>()
        // The lambda runs only for a user with no stored entry, so opened lists each first lookup
        // in order.
        val manager = object : UserDatabaseManager("MainDbProvider", { userId ->
            opened.add(userId)
            Room.databaseBuilder(RuntimeEnvironment.getApplication(), UserDatabase::class.java, "user_$userId.db").build()
        }, Duration.INFINITE) {}

        val first = manager.getDatabaseBlocking("7")
        assertSame(first, manager.getDatabaseBlocking("7"))
        assertTrue(first.isOpen)
        assertNotSame(first, manager.getDatabaseBlocking("8"))
        // Two distinct users give exactly two opens, in lookup order, even though 7 was looked up
        // twice.
        assertTrue(opened == listOf("7", "8"))
    }

    @Test
    fun aFailedOpenIsSharedByLaterLookupsOfThatUserAndOthersStillOpen() {
        var opens = 0
        val manager = object : UserDatabaseManager("MainDbProvider", { userId ->
            opens++
            if (userId == "7") throw IllegalStateException("disk full")
            Room.databaseBuilder(RuntimeEnvironment.getApplication(), UserDatabase::class.java, "user_$userId.db").build()
        }, Duration.INFINITE) {}

        // Both lookups of 7 must fail with the same "disk full" message.
        repeat(2) { assertEquals("disk full", runCatching { manager.getDatabaseBlocking("7") }.exceptionOrNull()?.message) }
        // One open for two failed lookups shows that the failure is stored and rethrown, not
        // retried.
        assertEquals(1, opens)
        // Another user still opens normally despite 7's failed entry.
        assertTrue(manager.getDatabaseBlocking("8").isOpen)
    }
}
