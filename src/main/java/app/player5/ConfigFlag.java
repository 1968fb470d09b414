package app.player5;

import app.di2.BooleanFlag;

/**
 * Adds no behaviour. It only gives BooleanFlag its own type.
 */
public final class ConfigFlag extends BooleanFlag {
    public ConfigFlag(boolean z) {
        super(z);
    }
}
