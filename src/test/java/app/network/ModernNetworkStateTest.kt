/*
 * Feeds ModernNetworkState a capabilities change and then a loss, and checks that each call
 * returns the new state and that snapshot returns that same object afterwards.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class ModernNetworkStateTest {

    @Test
    fun capabilitiesSetTheStateAndALostNetworkDisconnects() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The state is built on Robolectric's ConnectivityManager, which already reports an active
        // network.
        val state = ModernNetworkState(manager)
        val network = manager.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // With the internet capability added, the state that is read counts as validated.
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // A network with both transports reads as Wi-Fi.
        val read = state.onCapabilitiesChanged(network, capabilities)
        assertEquals(listOf(true, TransportType.WIFI), listOf(read.validated, read.transport))
        assertSame(read, state.snapshot())
        // Losing the network returns the shared DISCONNECTED constant, and snapshot follows it.
        assertSame(NetworkState.DISCONNECTED, state.onLost(network))
        assertSame(NetworkState.DISCONNECTED, state.snapshot())
    }
}
