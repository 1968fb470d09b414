package app.player5;

import ie.E_2;
import ie.F_2;

public final class ProtocolChecker {

    public final E_2 client;

    public ProtocolChecker(E_2 client) {
        this.client = client;
        F_2 protocol = F_2.HTTP_2;
        // Construction throws if the client lists HTTP/2 among its protocols.
        if (client.s.contains(protocol)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }
}
