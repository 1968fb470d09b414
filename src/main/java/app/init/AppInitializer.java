/*
 * Loading the class constructs a ListHolder around a serializer for lists of nullable strings and
 * discards the instance.
 */
package app.init;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class AppInitializer {
    static {
        new ListHolder(new ArrayListSerializer(BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)));
    }
}
