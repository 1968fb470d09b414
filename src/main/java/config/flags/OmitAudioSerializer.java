package config.flags;

import M4.n0_2;

import he.K_2;
import he.z_2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class OmitAudioSerializer implements GeneratedSerializer {
    public static final OmitAudioSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        OmitAudioSerializer omitAudioSerializer = new OmitAudioSerializer();
        INSTANCE = omitAudioSerializer;
        // The serial name and the element names make up the wire format, so renaming any of them
        // stops stored data from reading. The 3 must match the elements added.
        PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("ru.yandex.video.ab.config.service.OmitAudioPreloadAndDownloadIfMuted", omitAudioSerializer, 3);
        // Marked optional, so a missing key keeps its default.
        descriptorBuilder.addElement("service", true);
        descriptorBuilder.addElement("defaultFlagValue", true);
        // Serialized as enable, while the flag class calls it flagValue.
        descriptorBuilder.addElement("enable", true);
        descriptor = descriptorBuilder;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        // This order must match the addElement calls: the service serializer first, then the two
        // booleans.
        return new KSerializer[]{n0_2.h(K_2.a), BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE};
    }

    @Override // kotlinx.serialization.KSerializer
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] typeParametersSerializers() {
        return z_2.b;
    }
}
