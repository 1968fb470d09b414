/*
 * Boolean flag for ServiceAbFlagMatcher whose onMatch and onMismatch report values fixed at
 * construction, with Companion handing out its serializer.
 */
package config.flags;

public final class BooleanServiceFlag extends ServiceAbFlagMatcher<Boolean> {
    public static final BooleanServiceFlagCompanion Companion = new BooleanServiceFlagCompanion();
    public final boolean defaultFlagValue;
    public final boolean flagValue;

    /**
     * Both fields receive the same value, so onMatch and onMismatch always agree:
     * BooleanServiceFlag(true, 1) stores false twice, while BooleanServiceFlag(true, 0) stores
     * true twice.
     */
    public BooleanServiceFlag(boolean z10, int i10) {
        // bit 0 of the mask selects the default value
        if ((i10 & 1) != 0) {
            z10 = false;
        }
        this.defaultFlagValue = z10;
        this.flagValue = z10;
    }

    @Override // config.flags.ServiceAbFlagMatcher
    public Boolean onMismatch() {
        return Boolean.valueOf(this.defaultFlagValue);
    }

    @Override // config.flags.ServiceAbFlagMatcher
    public Boolean onMatch() {
        return Boolean.valueOf(this.flagValue);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("BooleanServiceFlag(defaultFlagValue=");
        sb.append(this.defaultFlagValue);
        sb.append(", flagValue=");
        return sb.append(this.flagValue).append(')').toString();
    }
}
