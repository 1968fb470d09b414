/*
 * Returns the shared EnableHevcServiceFlagSerializer singleton to serialization callers.
 */
package config.flags;

import kotlinx.serialization.KSerializer;

public final class EnableHevcServiceFlagCompanion {
    public final KSerializer serializer() {
        return EnableHevcServiceFlagSerializer.INSTANCE;
    }
}
