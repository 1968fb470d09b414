/*
 * Returns the shared EnableNotDetachingEngineSerializer instance to callers that need this flag's
 * serializer.
 */
package config.flags;

import kotlinx.serialization.KSerializer;

public final class EnableNotDetachingEngineCompanion {
    public final KSerializer serializer() {
        return EnableNotDetachingEngineSerializer.INSTANCE;
    }
}
