package app.player5;

import app.di2.DiContainer;

/**
 * Adds no behaviour. It only gives the DI container its own type.
 */
public final class ConfigFlag extends DiContainer {
    public ConfigFlag(boolean z) {
        super(z);
    }
}
