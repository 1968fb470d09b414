package app.service;

import app.modules.ModuleInstaller;
import app.queue.db.ModuleAction;

/**
 * The API client's module (ApiConfig, ApiClientFactory, ApiClient: ModuleAction(25)), built at
 * class load.
 */
public abstract class ServiceLocator {

    public static final ModuleInstaller client;

    static {
        ModuleAction setting = new ModuleAction(25);
        // Both arguments are fixed, so every caller gets the same client settings.
        client = new ModuleInstaller(12, setting);
    }
}
