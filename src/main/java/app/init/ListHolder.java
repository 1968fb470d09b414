package app.init;

import kotlinx.serialization.KSerializer;

/** Holds the serializer of a list that AppInitializer builds (a list of nullable strings). */
final class ListHolder {

    final KSerializer<?> serializer;

    ListHolder(KSerializer<?> serializer) {
        this.serializer = serializer;
    }
}
