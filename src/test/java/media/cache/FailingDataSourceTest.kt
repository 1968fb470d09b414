/*
 * Checks that FailingDataSource refuses an open with an InvalidContainerException carrying the
 * container and the requested URI string, and reports no URI afterwards.
 */
package media.cache

import android.net.Uri
import app.track.fetch.InvalidContainerException
import com.google.android.exoplayer2.upstream.DataSpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.ContainerPath

@RunWith(RobolectricTestRunner::class)
class FailingDataSourceTest {

    @Test
    fun everyOpenFailsWithTheContainerAndUri() {
        val source = FailingDataSource(ContainerPath.ENC)
        try {
            source.open(DataSpec(Uri.parse("file:///tracks/42.enc")))
            // Reached only if open returns instead of throwing.
            throw AssertionError("open succeeded")
        } catch (e: InvalidContainerException) {
            assertEquals(ContainerPath.ENC, e.container)
            assertEquals("file:///tracks/42.enc", e.uri)
        }
        assertNull(source.uri)
    }
}
