/*
 * Serializes EnableHevcServiceFlag as a structure of three optional elements: a nullable service
 * string and the Booleans defaultFlagValue and enable. The static block builds the shared INSTANCE
 * and descriptor, and serialize and deserialize both hand them to ServiceFlagCodec. The codec
 * addresses elements by index, so the descriptor's element order, childSerializers and the codec
 * must agree.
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

public final class EnableHevcServiceFlagSerializer implements GeneratedSerializer {
    public static final EnableHevcServiceFlagSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        EnableHevcServiceFlagSerializer enableHevcServiceFlagSerializer = new EnableHevcServiceFlagSerializer();
        INSTANCE = enableHevcServiceFlagSerializer;
        // The element count 3 must equal the number of addElement calls below.
        PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("ru.yandex.video.ab.config.service.EnableHevcServiceFlag", enableHevcServiceFlagSerializer, 3);
        // The true argument marks the element optional, so input may omit it and the codec then
        // leaves that value null.
        descriptorBuilder.addElement("service", true);
        descriptorBuilder.addElement("defaultFlagValue", true);
        descriptorBuilder.addElement("enable", true);
        descriptor = descriptorBuilder;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        // Index order is 0 for the nullable String and 1 and 2 for Boolean, matching the
        // addElement order above.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE};
    }

    @Override // kotlinx.serialization.KSerializer
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] typeParametersSerializers() {
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override // kotlinx.serialization.KSerializer
    public final void serialize(Encoder encoder, Object value) {
        ServiceFlagCodec.INSTANCE.encode(encoder, descriptor, BooleanSerializer.INSTANCE, (EnableHevcServiceFlag) value);
    }

    @Override // kotlinx.serialization.KSerializer
    public final Object deserialize(Decoder decoder) {
        // Both decoded Booleans are ignored: the flag comes from its no-argument constructor, and
        // the codec then sets only its service from the input.
        return ServiceFlagCodec.INSTANCE.decode(decoder, descriptor, BooleanSerializer.INSTANCE, (defaultValue, enable) -> new EnableHevcServiceFlag());
    }
}
