/*
 * Exercises several MultiLambda kinds, each built from a kind number and one argument and invoked
 * with no parameters. They rewrite ExoPlayer cache keys in an in-memory database, pick a memory
 * class, turn network failures into IOExceptions, build a device header and keep one controller
 * per context. One test instead checks that StationProviders instances built over the same
 * registry share a single preferences DataStore.
 */
package app.dispatch2

import android.app.ActivityManager
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.telephony.TelephonyManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.integration.MusicIntegrationConfiguration
import controller.ControllerToken
import android.content.ContextWrapper
import org.junit.Assert.assertNotSame
import app.visitor.NetworkError
import feature.gridstation.StationProviders
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localization.LanguageMap
import network.ClientInfoProvider
import network.HeaderInterceptor
import services.CrashReporter
import session.TokenStore
import storage.StorageProvider
import memory.MemoryInfoSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.IOException
import java.security.GeneralSecurityException

@RunWith(RobolectricTestRunner::class)
class MultiLambdaTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun cacheKeysBecomeCleanUrls() {
        val db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE ExoPlayerVersions (feature INTEGER, instance_uid TEXT)")
        // The uid u1 is joined to ExoPlayerCacheIndex to form the name of the table whose keys the
        // lambda rewrites.
        db.execSQL("INSERT INTO ExoPlayerVersions VALUES (1, 'u1')")
        db.execSQL("CREATE TABLE ExoPlayerCacheIndexu1 (id INTEGER PRIMARY KEY, key TEXT)")
        db.execSQL("INSERT INTO ExoPlayerCacheIndexu1 VALUES (1, 'https://host/track.mp3?sign=abc#t')")
        db.execSQL("INSERT INTO ExoPlayerCacheIndexu1 VALUES (2, 'not a url')")
        MultiLambda(19, db)()
        val keys = db.rawQuery("SELECT id, key FROM ExoPlayerCacheIndexu1 ORDER BY id", null).use {
            // Reads column 1, the key, one row at a time in id order until the cursor runs out.
            generateSequence { if (it.moveToNext()) it.getString(1) else null }.toList()
        }
        // A key that is no URL stays as it was.
        assertEquals(listOf("https://host/track.mp3", "not a url"), keys)
    }

    @Test
    fun memoryClassOfTheDevice() {
        val source = MemoryInfoSource(context)
        // Unreadable total memory counts as a large device.
        assertEquals(512, MultiLambda(27, source)())
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // With 768 MiB of total memory the lambda yields a class of 256.
        shadowOf(manager).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = 768L * 1024 * 1024 })
        assertEquals(256, MultiLambda(27, source)())
    }

    @Test
    fun failuresBecomeIOExceptions() {
        // With a null argument, kind 3 still yields an IOException whose message is parse error.
        assertEquals("parse error", (MultiLambda(3, null)() as IOException).message)
        val io = IOException("reset")
        // A cause that is already an IOException comes back as the same object, not wrapped.
        assertSame(io, MultiLambda(6, NetworkError("u", io))())
        val tls = GeneralSecurityException("tls")
        // Other causes, checked or unchecked, come back as the cause of a new IOException.
        assertSame(tls, (MultiLambda(6, NetworkError("u", tls))() as IOException).cause)
        assertTrue((MultiLambda(6, NetworkError("u", IllegalStateException()))() as IOException).cause is IllegalStateException)
    }

    @Test
    fun deviceHeaderNamesTheDeviceAndItsOperator() {
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Operator 25001 splits into mcc=250 and mnc=01 in the header.
        shadowOf(telephony).setSimOperator("25001")
        val tokens = TokenStore()
        val info = ClientInfoProvider(context, MusicIntegrationConfiguration(null, null, null, null), tokens, CrashReporter(), LanguageMap())
        val header = MultiLambda(22, HeaderInterceptor(context, info, tokens))() as String
        // Fields that depend on the device are matched by pattern. clid and uuid are expected as
        // 0, and display_size as a number with one decimal.
        assertTrue(header, Regex("os=Android; os_version=.+; manufacturer=.+; model=.+; clid=0; uuid=0; " +
            "display_size=\\d+\\.\\d; dpi=\\d+; mcc=250; mnc=01").matches(header))
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun settingsStoreIsOnePerRegistry() = runBlocking {
        val registry = lazyOf(StorageProvider(context))
        val store = StationProviders(registry).lazyStation.value as DataStore<Preferences>
        assertSame(store, StationProviders(registry).lazyStation.value)
        val key = intPreferencesKey("volume")
        // A write followed by a read through data.first() shows the shared store works, not only
        // that it is the same object.
        store.edit { it[key] = 7 }
        assertEquals(7, store.data.first()[key])
    }

    @Test
    fun oneControllerPerContext() {
        // Equal contexts share one controller, but a ContextWrapper around the same context counts
        // as another context and gets its own.
        val first = MultiLambda(4, ControllerToken(context))()
        assertSame(first, MultiLambda(4, ControllerToken(context))())
        assertNotSame(first, MultiLambda(4, ControllerToken(ContextWrapper(context)))())
    }
}
