package connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.network.NetworkState
import app.network.PollingNetworkState

/** Reads the network state on each connectivity broadcast and passes it to listener. */
class LegacyNetworkReceiver(
    connectivityManager: ConnectivityManager,
    private val listener: (NetworkState) -> Any?,
) : BroadcastReceiver() {

    private val state = PollingNetworkState(connectivityManager)

    override fun onReceive(context: Context, intent: Intent) {
        listener(state.snapshot())
    }
}
