/*
 * Returns the single EnableMultiplatformBufferGoalManagerListSDKSerializer instance, which is
 * created once when that serializer class initialises.
 */
package config.flags;

import kotlinx.serialization.KSerializer;

public final class EnableMultiplatformBufferGoalManagerListSDKCompanion {
    public final KSerializer serializer() {
        return EnableMultiplatformBufferGoalManagerListSDKSerializer.INSTANCE;
    }
}
