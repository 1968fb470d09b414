/*
 * Checks that PollingNetworkState builds its NetworkState from the deprecated active NetworkInfo
 * at each snapshot() call, so changing the shadowed info between calls changes the next snapshot.
 * No transport here carries a speed, so speedKbps is -1 throughout.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.robolectric.RuntimeEnvironment
import app.network.NetworkState
import app.network.PollingNetworkState
import app.network.TransportType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class LegacyNetworkStateTest {
    @Test fun legacyStateIsReadFromActiveNetworkInfo() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val state = PollingNetworkState(cm)
        // Every info is built with the coarse state CONNECTED and available true, so only the
        // detailed state and the network type differ between the cases below.
        fun set(detailed: NetworkInfo.DetailedState, type: Int) = shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(detailed, type, 0, true, NetworkInfo.State.CONNECTED))
        fun NetworkState.parts() = Triple(validated, transport, speedKbps)

        set(NetworkInfo.DetailedState.CONNECTING, ConnectivityManager.TYPE_WIFI)
        // A CONNECTING Wi-Fi network still reads as validated, while the SUSPENDED mobile one
        // below does not.
        assertEquals(Triple(true, TransportType.WIFI, -1), state.snapshot().parts())
        set(NetworkInfo.DetailedState.SUSPENDED, ConnectivityManager.TYPE_MOBILE)
        assertEquals(Triple(false, TransportType.MOBILE, -1), state.snapshot().parts())
        set(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_ETHERNET)
        // Ethernet has no transport of its own and falls into OTHER.
        assertEquals(Triple(true, TransportType.OTHER, -1), state.snapshot().parts())
        shadowOf(cm).setActiveNetworkInfo(null)
        // With no active network the shared DISCONNECTED instance comes back, not a new object
        // that merely compares equal.
        assertSame(NetworkState.DISCONNECTED, state.snapshot())
    }
}
