/*
 * Boolean flag for ServiceAbFlagMatcher with both the default and the flag value set to false, so
 * either callback returns false.
 */
package config.flags;

public final class EnableNotDetachingEngineFlag extends ServiceAbFlagMatcher<Boolean> {
    public static final EnableNotDetachingEngineCompanion Companion = new EnableNotDetachingEngineCompanion();
    public final boolean defaultFlagValue = false;
    public final boolean flagValue = false;

    @Override // config.flags.ServiceAbFlagMatcher
    public Boolean onMismatch() {
        return Boolean.valueOf(this.defaultFlagValue);
    }

    @Override // config.flags.ServiceAbFlagMatcher
    public Boolean onMatch() {
        return Boolean.valueOf(this.flagValue);
    }

    /**
     * The printed name is longer than the class name and omits the inherited service field.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("EnableNotDetachingEngineFromPlayingPlayerInListSDK(defaultFlagValue=");
        sb.append(this.defaultFlagValue);
        sb.append(", flagValue=");
        return sb.append(this.flagValue).append(')').toString();
    }
}
