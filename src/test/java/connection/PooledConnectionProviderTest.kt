/*
 * Decodes a small PNG through the pooled connection provider under a one-permit semaphore. It then
 * checks that the permit is handed back and that a closed connection refuses further use.
 */
package connection

import android.graphics.drawable.BitmapDrawable
import coil.decode.ExifOrientationPolicy
import coil.decode.ImageSource
import coil.request.Options
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Semaphore
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PooledConnectionProviderTest {
    @Test
    fun theSourceIsDecodedUnderAPermitAndAClosedSourceRefusesToOpen() = runBlocking {
        // A 3 by 2 ARGB image written as PNG by ImageIO gives real encoded bytes for the decoder.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(3, 2, BufferedImage.TYPE_INT_ARGB), "png", it) }.toByteArray()
        val source = ManagedConnection(Buffer().write(png), { null }, object : ImageSource.Metadata() {})
        val permits = Semaphore(1)
        val result = PooledConnectionProvider(source, Options(RuntimeEnvironment.getApplication()), permits, ExifOrientationPolicy.IGNORE).acquire()
        assertTrue(result.drawable is BitmapDrawable)
        // The single permit is back after acquire returns, so a later decode would not block.
        assertEquals(1, permits.availablePermits)
        source.close()
        assertThrows(IllegalStateException::class.java) { source.requireConnection() }
        // Ends the runBlocking block with Unit so the test method returns Unit, since JUnit runs
        // only methods that return nothing.
        Unit
    }
}
