/*
 * Connection kinds covering mobile, Wi-Fi-only and offline states, compared as enum constants.
 */
package app.network2;

public enum ConnectionKind {
    MOBILE("MOBILE"),
    WIFI_ONLY("WIFI_ONLY"),
    OFFLINE("OFFLINE");

    ConnectionKind(String value) {
    }
}
