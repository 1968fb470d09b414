/*
 * Returns the shared IntServiceFlagSerializer instance for serializing and deserializing
 * IntServiceFlag.
 */
package config.flags;

import kotlinx.serialization.KSerializer;

public final class IntServiceFlagCompanion {
    public final KSerializer serializer() {
        return IntServiceFlagSerializer.INSTANCE;
    }
}
