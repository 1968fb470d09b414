/*
 * Integer flag for ServiceAbFlagMatcher whose match and mismatch callbacks return one int fixed at
 * construction, with Companion exposing its serializer.
 */
package config.flags;

public final class IntServiceFlag extends ServiceAbFlagMatcher<Integer> {
    public static final IntServiceFlagCompanion Companion = new IntServiceFlagCompanion();
    public final int defaultFlagValue;
    public final int flagValue;

    /**
     * Only bit 0 of i11 matters. IntServiceFlag(7, 1) stores 0 in both fields, while
     * IntServiceFlag(7, 2) keeps 7 in both.
     */
    public IntServiceFlag(int i10, int i11) {
        // bit 0 of the mask selects the default value
        if ((i11 & 1) != 0) {
            i10 = 0;
        }
        this.defaultFlagValue = i10;
        this.flagValue = i10;
    }

    @Override // config.flags.ServiceAbFlagMatcher
    public Integer onMismatch() {
        return Integer.valueOf(this.defaultFlagValue);
    }

    @Override // config.flags.ServiceAbFlagMatcher
    public Integer onMatch() {
        return Integer.valueOf(this.flagValue);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("IntServiceFlag(defaultFlagValue=");
        sb.append(this.defaultFlagValue);
        sb.append(", flagValue=");
        return sb.append(this.flagValue).append(')').toString();
    }
}
