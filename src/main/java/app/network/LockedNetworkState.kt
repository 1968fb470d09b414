/*
 * Keeps network state under a ReentrantLock by remembering which network is active and the last
 * capabilities reported for each network, then deriving a NetworkState from the active network's
 * entry. The constructor seeds both from ConnectivityManager, and each callback updates them and
 * recomputes while still holding the lock, so a returned state never mixes in a half-applied
 * update.
 */
package app.network

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import app.network.util.EncodingUtils
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class LockedNetworkState(private val connectivityManager: ConnectivityManager) :
    NetworkCallbacks {
    private val lock = ReentrantLock()
    private val encodingUtils = EncodingUtils()
    private val uri = LinkedHashMap<Network, NetworkCapabilities>()
    private var port: Network? = null

    init {
        connectivityManager.activeNetwork?.let { network: Network ->
            port = network
            connectivityManager.getNetworkCapabilities(network)
                ?.let { uri.put(network, it) }
        }
    }

    override fun snapshot(): NetworkState = lock.withLock {
        computeState()
    }

    override fun onAvailable(network: Network): NetworkState = lock.withLock {
        // The active network is read again from ConnectivityManager instead of being taken from
        // the argument, so a newly available secondary network does not become the one reported.
        port = connectivityManager.activeNetwork
        computeState()
    }

    override fun onLost(network: Network): NetworkState = lock.withLock {
        port = connectivityManager.activeNetwork
        (uri).remove(network)
        computeState()
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities): NetworkState = lock.withLock {
        uri.put(network, capabilities)
        computeState()
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties): NetworkState = lock.withLock {
        computeState()
    }

    private fun computeState(): NetworkState {
        // When no network is active, or no capabilities were recorded for it, null is passed on to
        // networkInfoOf.
        val capabilities = port?.let { network ->
            (uri)[network]
        }

        val networkInfo = EncodingUtils.networkInfoOf(capabilities)

        return networkInfo
    }
}
