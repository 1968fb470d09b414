package network

import app.network.NetworkStateProvider

/** The backend hosts the network layer has reached, kept per network state. */
class MultiHostCache(@JvmField val networkState: NetworkStateProvider)
