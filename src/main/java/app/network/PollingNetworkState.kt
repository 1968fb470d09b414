/*
 * Derives NetworkState by querying the deprecated activeNetworkInfo on every call. It keeps no
 * per-network data, so each callback ignores its arguments and returns a fresh poll.
 */
package app.network

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities

@Suppress("DEPRECATION")
/**
 * Deprecated API version provider using [ConnectivityManager]
 */
internal class PollingNetworkState(private val connectivityManager: ConnectivityManager): NetworkCallbacks {
    override fun snapshot(): NetworkState {
        return computeState()
    }

    /**
     * IntHeap(0) holds a fixed list of CONNECTED and CONNECTING, which is used here only as the
     * set of detailed states that count as connected.
     */
    private val detailedStates = IntHeap(0)

    override fun onAvailable(network: Network): NetworkState {
        return computeState()
    }

    override fun onLost(network: Network): NetworkState {
        return computeState()
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities): NetworkState {
        return computeState()
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties): NetworkState {
        return computeState()
    }

    private fun computeState(): NetworkState {
        val network = connectivityManager.activeNetworkInfo ?: return NetworkState.DISCONNECTED
        // For example, a Wi-Fi network in CONNECTING gives NetworkState(true, WIFI, -1), while no
        // active network gives DISCONNECTED.
        return NetworkState(
            detailedStates.items.contains(network.detailedState),
            when (network.type) {
                ConnectivityManager.TYPE_WIFI -> TransportType.WIFI
                ConnectivityManager.TYPE_MOBILE -> TransportType.MOBILE
                else -> TransportType.OTHER
            },
            -1
        )
    }
}
