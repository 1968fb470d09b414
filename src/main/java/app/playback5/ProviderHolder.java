/*
 * Wraps a single ModuleProvider so it can be passed as its own type.
 */
package app.playback5;

import app.module.ModuleProvider;

public final class ProviderHolder {

    public final ModuleProvider provider;

    public ProviderHolder(ModuleProvider provider) {
        this.provider = provider;
    }
}
