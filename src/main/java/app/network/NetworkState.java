/*
 * Network state value: whether the network is validated, its transport, and its speed in kbps.
 */
package app.network;

/**
 * Immutable data holder for network state.
 */
public final class NetworkState {
    /**
     * Shared no-network value: not validated, transport NONE, and a speed of -1 standing for no
     * speed.
     */
    public static final NetworkState DISCONNECTED = new NetworkState(false, TransportType.NONE, -1);

    public final boolean validated;
    public final TransportType transport;
    public final int speedKbps;

    public NetworkState(boolean validated, TransportType transport, int speedKbps) {
        this.validated = validated;
        this.transport = transport;
        this.speedKbps = speedKbps;
    }
}
