/*
 * Returns the shared OmitAudioSerializer instance used for OmitAudioPreloadAndDownloadIfMutedFlag.
 */
package config.flags;

import kotlinx.serialization.KSerializer;

public final class OmitAudioCompanion {
    public final KSerializer serializer() {
        return OmitAudioSerializer.INSTANCE;
    }
}
