package app.service;

import app.clientconfig.ClientSetting;
import app.network.NetworkClient;

/**
 * One client, built at class load and shared by every caller of this class.
 */
public abstract class ServiceLocator {

    public static final NetworkClient client;

    static {
        ClientSetting setting = new ClientSetting(25);
        // Both arguments are fixed, so every caller gets the same client settings.
        client = new NetworkClient(12, setting);
    }
}
