/*
 * Boolean flag for ServiceAbFlagMatcher with both values fixed at false, so a match and a mismatch
 * both resolve to false.
 */
package config.flags;

public final class EnableMultiplatformBufferGoalManagerListSDKFlag extends ServiceAbFlagMatcher<Boolean> {
    public static final EnableMultiplatformBufferGoalManagerListSDKCompanion Companion = new EnableMultiplatformBufferGoalManagerListSDKCompanion();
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
     * The printed name leaves out the Flag suffix and does not include the inherited service
     * field.
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder("EnableMultiplatformBufferGoalManagerListSDK(defaultFlagValue=");
        sb.append(this.defaultFlagValue);
        sb.append(", flagValue=");
        return sb.append(this.flagValue).append(')').toString();
    }
}
