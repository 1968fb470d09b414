/*
 * Checks two static helpers of SqliteCallback. deleteDatabaseFile removes the file at a database
 * path, and returns without error for the in-memory name. toFourCc turns an int into four
 * characters, high byte first.
 */
package app.sqlite.support

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SqliteCallbackTest {

    @Test
    fun aCorruptDatabaseFileIsDeletedButNotAnInMemoryOne() {
        val context = RuntimeEnvironment.getApplication()
        context.openOrCreateDatabase("corrupt.db", 0, null).close()
        // The :memory: name stands for no file, so this call must return without throwing.
        SqliteCallback.deleteDatabaseFile(":memory:")
        SqliteCallback.deleteDatabaseFile(context.getDatabasePath("corrupt.db").path)
        assertFalse(context.getDatabasePath("corrupt.db").exists())
    }

    @Test
    fun flagsReadAsFourCharactersInMode3() {
        // 0x41424344 splits into bytes 0x41, 0x42, 0x43 and 0x44, which are read high to low as A,
        // B, C and D.
        assertEquals("ABCD", SqliteCallback.toFourCc(0x41424344))
    }
}
