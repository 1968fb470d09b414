package app.metadata;

import types.PrimitiveKind;

/**
 * There is no equals override, so two instances of the same kind are equal only by identity.
 */
public final class PrimitiveType extends JvmType {
    public final PrimitiveKind primitiveType;

    public PrimitiveType(PrimitiveKind primitiveType) {
        this.primitiveType = primitiveType;
    }
}
