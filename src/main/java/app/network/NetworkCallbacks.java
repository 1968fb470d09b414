package app.network;

import android.net.LinkProperties;

import android.net.Network;

import android.net.NetworkCapabilities;

/**
 * An interface that defines methods to monitor network connectivity states and transitions.
 */
public interface NetworkCallbacks {
  /**
   * Reads the state without an event. Every event method below also returns a NetworkState.
   */
  NetworkState snapshot();

  NetworkState onAvailable(Network network);

  NetworkState onLost(Network lostNetwork);

  NetworkState onCapabilitiesChanged(Network network, NetworkCapabilities capabilities);

  NetworkState onLinkPropertiesChanged(Network network, LinkProperties linkProperties);
}
