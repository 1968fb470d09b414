/*
 * Gives the shadowed active network cellular transport and the internet capability. It then looks
 * up NetworkStateProvider in the scope of the app component's integration graph and checks that
 * the reported state reads as validated mobile.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.di2.GlobalContext
import app.network.NetworkStateProvider
import app.network.TransportType
import component.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The device's network state as the start's integration graph reports it (EventContext kinds 4 and 5). */
@RunWith(RobolectricTestRunner::class)
class StartNetworkStateTest {

    @Test
    fun theActiveNetworksCapabilitiesAreTheReportedState() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The capabilities are attached to whatever manager.activeNetwork returns, which is the
        // network the provider is expected to read.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)

        val component = GlobalContext.current.get(AppComponent::class) as AppComponent
        // The graph's scope is assumed to exist; if it is null, the !! throws and fails the test.
        val provider = component.integration.value.graph.injector.scope!!.get(NetworkStateProvider::class) as NetworkStateProvider
        val state = provider.currentState()
        // Only NET_CAPABILITY_INTERNET is added, with no validated capability, yet the state reads
        // as validated; cellular transport maps to TransportType.MOBILE.
        assertEquals(listOf<Any?>(true, TransportType.MOBILE), listOf(state.validated, state.transport))
    }
}
