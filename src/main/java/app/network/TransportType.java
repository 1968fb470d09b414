package app.network;

/**
 * Represents the type of network transport used by a connection.
 */
public enum TransportType {
    /**
     * Wi-Fi transport.
     */
    WIFI,

    /**
     * Mobile/cellular transport.
     */
    MOBILE,

    /**
     * Any other type of transport.
     */
    OTHER,

    /**
     * No transport is used.
     */
    NONE
}
