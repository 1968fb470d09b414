/*
 * Caches the last derived NetworkState in an AtomicReference without any locking. The cache starts
 * as DISCONNECTED, or as the state derived from the active network's capabilities at construction.
 */
package app.network

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import androidx.annotation.RequiresApi
import app.network.util.EncodingUtils
import java.util.concurrent.atomic.AtomicReference

@RequiresApi(Build.VERSION_CODES.O)
internal class ModernNetworkState(connectivityManager: ConnectivityManager) :
    NetworkCallbacks {

    private val textOrNull: AtomicReference<NetworkState> = AtomicReference(NetworkState.DISCONNECTED)

    init {
        connectivityManager.activeNetwork?.let { network ->
            (textOrNull).set(
                EncodingUtils.networkInfoOf(connectivityManager.getNetworkCapabilities(network))
            )
        }
    }

    override fun snapshot(): NetworkState = textOrNull.get()

    override fun onAvailable(network: Network): NetworkState {
        return (textOrNull).get()
    }

    /**
     * Any lost network resets the cache to DISCONNECTED, even one that was not active, and a later
     * onCapabilitiesChanged restores a derived state.
     */
    override fun onLost(network: Network): NetworkState {
        return NetworkState.DISCONNECTED.also {
            textOrNull.set(it)
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        capabilities: NetworkCapabilities
    ): NetworkState {
        // The state comes from whichever network reported, not only the active one, so the most
        // recent report wins.
        val derived = EncodingUtils.networkInfoOf(capabilities)
        textOrNull.set(derived)
        return derived
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties): NetworkState {
        return (textOrNull).get()
    }
}
