/*
 * Boolean flag for ServiceAbFlagMatcher whose default and flag values are both fixed at false, so
 * either callback yields false.
 */
package config.flags;

public final class EnableHevcServiceFlag extends ServiceAbFlagMatcher<Boolean> {
    public static final EnableHevcServiceFlagCompanion Companion = new EnableHevcServiceFlagCompanion();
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
     * Unlike the BooleanServiceFlag text, this output also prints the service field, which comes
     * from the superclass.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("EnableHevcServiceFlag(service=");
        sb.append(this.service);
        sb.append(", defaultFlagValue=");
        sb.append(this.defaultFlagValue);
        sb.append(", flagValue=");
        return sb.append(this.flagValue).append(')').toString();
    }
}
