package connectivity

import android.content.IntentFilter
import android.net.NetworkCapabilities
import android.net.NetworkRequest

object NetworkRequests {
    /** The legacy connectivity broadcast (ConnectivityManager.CONNECTIVITY_ACTION). */
    @JvmField
    val CONNECTIVITY_FILTER = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")

    /** Any network with internet access; registered where the default-network callback is absent. */
    @JvmField
    val defaultRequest: Lazy<NetworkRequest> = lazy {
        NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
    }
}
