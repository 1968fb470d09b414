/*
 * Single-method source of the current NetworkState, implemented by ConnectivityStateProvider.
 */
package app.network;

public interface NetworkStateProvider {
    NetworkState currentState();
}
