/*
 * Wraps an OkHttpClient and, at construction, throws IllegalArgumentException for any client whose
 * protocol list includes HTTP/2.
 */
package app.player5;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

public final class ProtocolChecker {

    public final OkHttpClient client;

    public ProtocolChecker(OkHttpClient client) {
        this.client = client;
        Protocol protocol = Protocol.HTTP_2;
        if (client.protocols().contains(protocol)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }
}
