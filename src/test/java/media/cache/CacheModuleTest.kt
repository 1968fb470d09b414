package media.cache

import android.net.Uri
import com.google.android.exoplayer2.upstream.ByteArrayDataSink
import com.google.android.exoplayer2.upstream.ByteArrayDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.crypto.AesCipherDataSink
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The encrypted-file source: a 32-hex key decrypts what the upstream source reads. */
@RunWith(RobolectricTestRunner::class)
class CacheModuleTest {

    private val hex = "000102030405060708090a0b0c0d0e0f"
    private val spec = DataSpec.Builder().setUri(Uri.parse("file:///track")).setKey("track-1").build()

    @Test
    fun theEncryptedFactoryDecryptsWithTheHexKey() {
        val plain = "some audio bytes".toByteArray()
        val sink = ByteArrayDataSink()
        val encrypting = AesCipherDataSink(ByteArray(16) { it.toByte() }, sink)
        encrypting.open(spec)
        // The sink encrypts in place, so it gets a copy.
        encrypting.write(plain.copyOf(), 0, plain.size)
        encrypting.close()

        val source = CacheModule.createEncryptedFactory(DataSource.Factory { ByteArrayDataSource(sink.data!!) }, hex).createDataSource()
        source.open(spec)
        val read = ByteArray(plain.size)
        var done = 0
        while (done < read.size) done += source.read(read, done, read.size - done)
        assertArrayEquals(plain, read)

        assertThrows(IllegalArgumentException::class.java) { CacheModule.createEncryptedFactory(DataSource.Factory { ByteArrayDataSource(plain) }, "abc") }
    }
}
