/*
 * Each flag serializer passes in its own descriptor and value serializer. encode maps the flag's
 * onMismatch to index 1 and its onMatch to index 2. decode reads those indices back into nullable
 * locals, hands them to the serializer's create function, and then restores service itself.
 */
package config.flags

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes and reads the three elements the flag serializers describe: service, defaultFlagValue
 * and enable (the flag value). [create] builds the flag from the two values read.
 */
object ServiceFlagCodec {
    fun <T> encode(encoder: Encoder, descriptor: SerialDescriptor, value: KSerializer<T>, flag: ServiceAbFlagMatcher<T>) {
        val out = encoder.beginStructure(descriptor)
        out.encodeNullableSerializableElement(descriptor, 0, String.serializer(), flag.service)
        out.encodeSerializableElement(descriptor, 1, value, flag.onMismatch())
        out.encodeSerializableElement(descriptor, 2, value, flag.onMatch())
        out.endStructure(descriptor)
    }

    fun <T> decode(
        decoder: Decoder,
        descriptor: SerialDescriptor,
        value: KSerializer<T>,
        create: (T?, T?) -> ServiceAbFlagMatcher<T>,
    ): ServiceAbFlagMatcher<T> {
        val input = decoder.beginStructure(descriptor)
        var service: String? = null
        var defaultValue: T? = null
        var enable: T? = null
        while (true) {
            // Elements arrive in whatever order the format yields them, and one that never arrives
            // stays null, so create must accept null for either value.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> service = input.decodeNullableSerializableElement(descriptor, 0, String.serializer().nullable)
                1 -> defaultValue = input.decodeSerializableElement(descriptor, 1, value)
                2 -> enable = input.decodeSerializableElement(descriptor, 2, value)
                else -> throw SerializationException("Unknown element index $index")
            }
        }
        // The structure is closed only after DECODE_DONE ends the loop; an unknown index has
        // already thrown SerializationException by then.
        input.endStructure(descriptor)
        // service is set on the built flag here, so create never needs it, and a missing service
        // element leaves it null.
        return create(defaultValue, enable).also { it.service = service }
    }
}
