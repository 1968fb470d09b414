/*
 * Receives ConnectivityManager network callbacks, logs each event, passes it to the current
 * NetworkCallbacks held by stateHolder and hands the resulting NetworkState to listener. Every
 * event produces a listener call whether or not the state changed, and each handler keeps the same
 * order: log, update, notify.
 */
package app.network

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import app.dispatch.BranchingInvoker
import app.logging.Logger2

internal class NetworkEventForwarder(
    private val stateHolder: ConnectivityStateProvider,
    private val listener: BranchingInvoker,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        val silent = Logger2.isSilent
        // Logging happens only when isSilent is exactly false, and a null value suppresses it just
        // as true does.
        if (silent != null && !silent) {
            Logger2.log(2, null, "available: $network", null)
        }
        // lazyCallbacks.value is read on every callback, so if the state object is replaced, later
        // events go to the new one.
        val info = (stateHolder.lazyCallbacks.value as NetworkCallbacks).onAvailable(network)
        listener.invoke(info)
    }

    override fun onLost(network: Network) {
        val silent = Logger2.isSilent
        if (silent != null && !silent) {
            Logger2.log(2, null, "lost $network", null)
        }
        // The state holder is asked before listener runs, so listener receives the state with this
        // loss already applied.
        val info = (stateHolder.lazyCallbacks.value as NetworkCallbacks).onLost(network)
        listener.invoke(info)
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        val silent = Logger2.isSilent
        if (silent != null && !silent) {
            Logger2.log(2, null, "changed $network -- $networkCapabilities", null)
        }
        // The full capabilities object goes into both the log line and the state holder, and the
        // holder decides whether it changes the reported state.
        val info = (stateHolder.lazyCallbacks.value as NetworkCallbacks).onCapabilitiesChanged(network, networkCapabilities)
        listener.invoke(info)
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        val silent = Logger2.isSilent
        if (silent != null && !silent) {
            Logger2.log(2, null, "changed $network -- $linkProperties", null)
        }
        val info = (stateHolder.lazyCallbacks.value as NetworkCallbacks).onLinkPropertiesChanged(network, linkProperties)
        listener.invoke(info)
    }
}
