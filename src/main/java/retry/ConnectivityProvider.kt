package retry

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the network is reachable; retries wait for it. */
class ConnectivityProvider {
    val connectivity = MutableStateFlow(true)
}
