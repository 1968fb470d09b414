/*
 * Singleton serializer for OmitAudioPreloadAndDownloadIfMutedFlag. The static initialiser creates
 * the singleton and a descriptor with three optional elements: service, defaultFlagValue and
 * enable. childSerializers pairs those elements, in order, with a nullable string serializer and
 * two boolean serializers. The actual encoding and decoding are done by ServiceFlagCodec.
 */
package config.flags;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class OmitAudioSerializer implements GeneratedSerializer {
    public static final OmitAudioSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        OmitAudioSerializer omitAudioSerializer = new OmitAudioSerializer();
        INSTANCE = omitAudioSerializer;
        // The third argument, 3, must equal the number of elements added below.
        PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("ru.yandex.video.ab.config.service.OmitAudioPreloadAndDownloadIfMuted", omitAudioSerializer, 3);
        // With true, the element is optional and may be absent from the input.
        descriptorBuilder.addElement("service", true);
        descriptorBuilder.addElement("defaultFlagValue", true);
        descriptorBuilder.addElement("enable", true);
        descriptor = descriptorBuilder;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        // The order must follow the descriptor, because the serializers are matched to elements by
        // index.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE};
    }

    @Override // kotlinx.serialization.KSerializer
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] typeParametersSerializers() {
        // No type parameters exist, so an empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override // kotlinx.serialization.KSerializer
    public final void serialize(Encoder encoder, Object value) {
        // A value of any other type makes this cast throw ClassCastException.
        ServiceFlagCodec.INSTANCE.encode(encoder, descriptor, BooleanSerializer.INSTANCE, (OmitAudioPreloadAndDownloadIfMutedFlag) value);
    }

    @Override // kotlinx.serialization.KSerializer
    public final Object deserialize(Decoder decoder) {
        return ServiceFlagCodec.INSTANCE.decode(decoder, descriptor, BooleanSerializer.INSTANCE, (defaultValue, enable) -> new OmitAudioPreloadAndDownloadIfMutedFlag());
    }
}
