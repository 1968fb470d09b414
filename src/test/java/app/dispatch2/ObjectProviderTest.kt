/*
 * Invokes ObjectProvider for several kinds and checks each object built. They are a network
 * request for Wi-Fi or Ethernet with internet, a regex that splits a byte-range header, a screen
 * size, an OkHttp client with fixed protocols and timeouts, and a migration of SharedPreferences
 * into a preferences DataStore.
 */
package app.dispatch2

import android.graphics.Point
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ObjectProviderTest {

    @Test
    fun requestsAndRangesOfTheirKinds() {
        val request = ObjectProvider(1)() as NetworkRequest
        assertTrue(request.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
        assertTrue(request.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        assertTrue(request.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
        // The three groups are the range start, end and total length: 0, 1023 and 4096 for this
        // header.
        val range = (ObjectProvider(8)() as Regex).find("bytes 0-1023/4096")!!.groupValues
        assertEquals(listOf("0", "1023", "4096"), range.drop(1))
        // The screen size is read through the Context the app's graph binds.
        val size = ObjectProvider(2)() as Point
        // Only that both sides are positive is checked, since the size depends on the Robolectric
        // display.
        assertTrue(size.x > 0 && size.y > 0)
    }

    @Test
    fun httpClientOfKind5() {
        val client = ObjectProvider(5)() as OkHttpClient
        // HTTP/2 is offered first, with HTTP/1.1 listed as the alternative.
        assertEquals(listOf(Protocol.HTTP_2, Protocol.HTTP_1_1), client.protocols)
        assertEquals(15_000, client.connectTimeoutMillis)
        assertEquals(20_000, client.readTimeoutMillis)
        assertEquals(20_000, client.writeTimeoutMillis)
        assertTrue(client.interceptors.single() is F9.i_2)
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun settingsMigrationMovesOldValuesIntoTheStore() = runBlocking {
        val old = (Ob.b_2(3))()
        // commit writes synchronously, so the migration sees both values.
        old.edit().putString("theme", "dark").putBoolean("wifiOnly", true).commit()
        val migration = ObjectProvider(17)() as SharedPreferencesMigration<Preferences>
        // An empty store still needs migrating while the old preferences hold values.
        assertTrue(migration.shouldMigrate(emptyPreferences()))
        val kept = mutablePreferencesOf(stringPreferencesKey("theme") to "light")
        val migrated = migration.migrate(kept)
        // A value the store already holds wins over the old one.
        assertEquals("light", migrated[stringPreferencesKey("theme")])
        assertEquals(true, migrated[booleanPreferencesKey("wifiOnly")])
        migration.cleanUp()
        // cleanUp removes the migrated keys from the old preferences.
        assertFalse(old.contains("wifiOnly"))
    }
}
