/*
 * Puts a network monitor, a speed estimator and an audio output provider into a DI container. It
 * then pushes a cellular network with internet and 1500 kbps downstream through the shadow
 * connectivity manager and checks the params AutoQualityDetector reads back from that container.
 */
package app.dispatch2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.audio.SpeedEstimatorProvider
import app.network.ConnectivityStateProvider
import app.network.TransportType
import app.player5.ConfigFlag
import kotlinx.coroutines.runBlocking
import network.NetworkStateMonitor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import playback.AudioOutputProvider
import playback.AudioOutputType

@RunWith(RobolectricTestRunner::class)
class AutoQualityDetectorTest {

    @Test
    fun paramsFollowTheNetworkTheSystemReports() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val monitor = NetworkStateMonitor(context, ConnectivityStateProvider(manager))
        // The container is built with false and then filled by initialize, and AutoQualityDetector
        // resolves its three sources from it.
        val playerDi = ConfigFlag(false)
        playerDi.initialize {
            bind(NetworkStateMonitor::class).toInstance(monitor)
            bind(SpeedEstimatorProvider::class).toInstance(SpeedEstimatorProvider())
            bind(AudioOutputProvider::class).toInstance(AudioOutputProvider(context))
        }
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // This bandwidth is what reappears as the 1500 in the expected params.
        shadowOf(capabilities).setLinkDownstreamBandwidthKbps(1500)
        // The monitor's registered callback hands the new state on through BranchingInvoker kind 7.
        shadowOf(manager).networkCallbacks.single().onCapabilitiesChanged(manager.activeNetwork!!, capabilities)

        // detectParams is suspending, so runBlocking waits for it on the test thread.
        val params = runBlocking { AutoQualityDetector(playerDi).detectParams() }
        // The cellular transport shows up as TransportType.MOBILE, and the Robolectric audio
        // output shows up as SPEAKER.
        assertEquals(AutoQualityParams(-1, 1500, TransportType.MOBILE, AudioOutputType.SPEAKER), params)
    }
}
