/*
 * Tests CacheModule's two data-source factories with in-memory ExoPlayer sources. The encrypted
 * factory is fed ciphertext written by AesCipherDataSink and, given only the key as hex, must hand
 * back the plain bytes. The cache factory runs on a module whose dependency container the test
 * fills by hand. It must serve a cached entry by its key whatever URI is requested.
 */
package media.cache

import android.net.Uri
import com.google.android.exoplayer2.upstream.ByteArrayDataSink
import com.google.android.exoplayer2.upstream.ByteArrayDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.crypto.AesCipherDataSink
import android.content.Context
import app.player.PlayerEngine
import app.player5.ConfigFlag
import app.player5.ContextProvider
import app.player5.ProtocolChecker
import app.playback5.CacheLayout
import app.storage.StorageLocation
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import database3.DatabaseProvider
import engine.PlaybackController
import okhttp3.OkHttpClient
import okhttp3.Protocol
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The cache's data sources: the user's cache read under its keys, and encrypted files decrypted. */
@RunWith(RobolectricTestRunner::class)
class CacheModuleTest {

    private val hex = "000102030405060708090a0b0c0d0e0f"
    /**
     * Both tests reuse this spec, and its key "track-1" is what later locates the cached entry.
     */
    private val spec = DataSpec.Builder().setUri(Uri.parse("file:///track")).setKey("track-1").build()

    @Test
    fun theEncryptedFactoryDecryptsWithTheHexKey() {
        val plain = "some audio bytes".toByteArray()
        val sink = ByteArrayDataSink()
        // The factory must arrive at this same 16-byte key from hex, or the bytes read below would
        // not match.
        val encrypting = AesCipherDataSink(ByteArray(16) { it.toByte() }, sink)
        encrypting.open(spec)
        // The sink encrypts in place, so it gets a copy.
        encrypting.write(plain.copyOf(), 0, plain.size)
        encrypting.close()

        // Each created source reads the whole ciphertext from its start.
        val source = CacheModule.createEncryptedFactory(DataSource.Factory { ByteArrayDataSource(sink.data!!) }, hex).createDataSource()
        source.open(spec)
        val read = ByteArray(plain.size)
        var done = 0
        // read may return fewer bytes than asked, so the loop keeps reading until the buffer is
        // full.
        while (done < read.size) done += source.read(read, done, read.size - done)
        assertArrayEquals(plain, read)

        // A three-character key string is refused when the factory is built, before any data is
        // read.
        assertThrows(IllegalArgumentException::class.java) { CacheModule.createEncryptedFactory(DataSource.Factory { ByteArrayDataSource(plain) }, "abc") }
    }

    @Test
    fun theCacheFactoryReadsTheUsersCacheUnderTheKeyOnly() {
        val context = RuntimeEnvironment.getApplication()
        // A fixed user "42", with one cache file per storage location under the app's cache
        // directory.
        val layout = object : CacheLayout {
            override fun userId() = "42"
            override fun fileFor(storage: StorageLocation, userId: String) = File(context.cacheDir, "tracks_${userId}_$storage")
        }
        val config = ConfigFlag(false)
        // The container gets the context, an HTTP/1.1-only protocol checker, a database provider
        // over the test layout, a singleton ContextProvider built from this same config, and a
        // controller over an empty engine.
        config.initialize {
            bind(Context::class).registerInstance(context)
            bind(ProtocolChecker::class).registerInstance(ProtocolChecker(OkHttpClient.Builder().protocols(listOf(Protocol.HTTP_1_1)).build()))
            bind(DatabaseProvider::class).registerInstance(DatabaseProvider(context, layout))
            bind(ContextProvider::class).singleton { ContextProvider(config) }
            bind(PlaybackController::class).registerInstance(PlaybackController(object : PlayerEngine {}))
        }
        val module = CacheModule(config)
        val cache = module.createCache(StorageLocation.EXTERNAL)
        val bytes = "cached track".toByteArray()
        // The track is put in the cache by reading it once through a writing cache source.
        CacheWriter(CacheDataSource(cache, ByteArrayDataSource(bytes)), spec, null, null).cache()

        val source = module.createCacheFactory(cache).createDataSource()
        // Only the key matches the written entry, since the URI points elsewhere, yet the bytes
        // still come from the cache.
        source.open(DataSpec.Builder().setUri(Uri.parse("https://elsewhere.example/x")).setKey("track-1").build())
        val read = ByteArray(bytes.size)
        var done = 0
        while (done < read.size) done += source.read(read, done, read.size - done)
        assertArrayEquals(bytes, read)
        source.close()
        // A key with nothing cached goes to the upstream, which reads nothing: the cache is read-only.
        assertThrows(Exception::class.java) {
            module.createCacheFactory(cache).createDataSource().open(DataSpec.Builder().setUri(Uri.parse("file:///y")).setKey("other").build())
        }
    }
}
