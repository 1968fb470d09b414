/*
 * Checks that notification URIs set on a cursor through the helpers are read back in order.
 * Reading them from a cursor that has none throws a NullPointerException.
 */
package database2

import android.database.MatrixCursor
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CursorUtilsTest {

    @Test
    fun notificationUrisSetOnACursorAreReadBackAndNoneSetThrows() {
        val cursor = MatrixCursor(arrayOf("_id"))
        val failure = runCatching { getNotificationUris(cursor) }.exceptionOrNull()
        // Compares the exact class, so a subclass of NullPointerException would fail.
        assertEquals(NullPointerException::class.java, failure?.javaClass)

        val uris = listOf(Uri.parse("content://tracks/1"), Uri.parse("content://tracks/2"))
        setNotificationUris(cursor, RuntimeEnvironment.getApplication().contentResolver, uris)
        assertEquals(uris, getNotificationUris(cursor))
    }
}
