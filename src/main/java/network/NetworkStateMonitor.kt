/*
 * Watches connectivity and keeps a network state in a MutableStateFlow that starts as connected
 * over Wi-Fi, with -1 as its third value. Construction registers a callback that passes network
 * events through the evaluator to a listener built around this monitor. On API 26 and later the
 * callback follows the default network, and earlier levels use a shared network request. If
 * registration throws SecurityException, a broadcast receiver with the same listener is registered
 * instead.
 */
package network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.Build
import com.yandex.music.shared.utils.assertions.Assertions
import connectivity.LegacyNetworkReceiver
import app.network.ConnectivityStateProvider
import app.network.NetworkEventForwarder
import connectivity.NetworkRequests
import app.network.NetworkState
import app.network.TransportType
import app.cache.UnknownBuildTypeException
import kotlinx.coroutines.flow.MutableStateFlow
import app.dispatch.BranchingInvoker
import logging.Logger2

class NetworkStateMonitor(context: Context, evaluator: ConnectivityStateProvider) {

    /**
     * Until a network event arrives, collectors see this connected Wi-Fi default.
     */
    @JvmField
    val networkState = MutableStateFlow(NetworkState(true, TransportType.WIFI, -1))

    init {
        val manager = context.getSystemService("connectivity") as ConnectivityManager
        // The same listener instance serves both the callback path and the legacy receiver path.
        val listener = BranchingInvoker(7, this)
        val filter = NetworkRequests.CONNECTIVITY_FILTER
        try {
            val callback = NetworkEventForwarder(evaluator, listener)
            // registerDefaultNetworkCallback exists only from API 26, so older devices register
            // with the shared default request instead.
            if (Build.VERSION.SDK_INT >= 26) {
                manager.registerDefaultNetworkCallback(callback)
            } else {
                manager.registerNetworkCallback(NetworkRequests.defaultRequest.value as NetworkRequest, callback)
            }
        } catch (err: SecurityException) {
            // On API 30 the security exception is only logged; on any other level it is first
            // passed to Assertions.throwOrSkip.
            if (Build.VERSION.SDK_INT != 30) {
                Assertions.throwOrSkip(
                    "RegisterNetworkStateCallback",
                    UnknownBuildTypeException(
                        "Unexpected security exception in ConnectivityManager.registerNetworkCallback",
                        err,
                    ),
                )
            }
            Logger2.log(
                6, "RegisterNetworkStateCallback",
                "Security exception in ConnectivityManager.registerNetworkCallback, trying legacy way",
                null,
            )
            // Falls back to the connectivity broadcast when callbacks cannot be registered.
            context.registerReceiver(
                LegacyNetworkReceiver(manager, listener),
                filter,
            )
        }
    }
}
