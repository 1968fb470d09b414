/*
 * Serializes IntServiceFlag the same way the Boolean flag serializer does, with Int in place of
 * Boolean: three optional elements (nullable service, defaultFlagValue, enable) in one shared
 * descriptor, written and read by index through ServiceFlagCodec. Unlike that serializer, the
 * decoded enable value reaches the new flag.
 */
package config.flags;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class IntServiceFlagSerializer implements GeneratedSerializer {
    public static final IntServiceFlagSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        IntServiceFlagSerializer intServiceFlagSerializer = new IntServiceFlagSerializer();
        INSTANCE = intServiceFlagSerializer;
        PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("ru.yandex.video.ab.config.service.IntServiceFlag", intServiceFlagSerializer, 3);
        descriptorBuilder.addElement("service", true);
        descriptorBuilder.addElement("defaultFlagValue", true);
        descriptorBuilder.addElement("enable", true);
        descriptor = descriptorBuilder;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer[] childSerializers() {
        // Index order must match the addElement calls: 0 is the nullable String, 1 and 2 are Int.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), IntSerializer.INSTANCE, IntSerializer.INSTANCE};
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
        // Any value that is not an IntServiceFlag fails this cast with ClassCastException.
        ServiceFlagCodec.INSTANCE.encode(encoder, descriptor, IntSerializer.INSTANCE, (IntServiceFlag) value);
    }

    @Override // kotlinx.serialization.KSerializer
    public final Object deserialize(Decoder decoder) {
        // Only enable is used and defaultValue is dropped. A present enable is unboxed and passed
        // with 0 as the second argument, and a missing one becomes 0 with 1. For example, enable 7
        // gives IntServiceFlag(7, 0), and no enable element gives IntServiceFlag(0, 1).
        return ServiceFlagCodec.INSTANCE.decode(decoder, descriptor, IntSerializer.INSTANCE, (defaultValue, enable) -> new IntServiceFlag(enable == null ? 0 : enable, enable == null ? 1 : 0));
    }
}
