/*
 * Returns the shared BooleanServiceFlagSerializer singleton to callers that need this flag's
 * serializer.
 */
package config.flags;

import kotlinx.serialization.KSerializer;

public final class BooleanServiceFlagCompanion {
    public final KSerializer serializer() {
        return BooleanServiceFlagSerializer.INSTANCE;
    }
}
