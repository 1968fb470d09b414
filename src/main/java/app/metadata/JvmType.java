package app.metadata;

import types.PrimitiveKind;

/**
 * Base of the JVM type representations; exposes shared instances for the
 * primitive types.
 */
public abstract class JvmType {

    /**
     * One shared instance per kind. Because equality is by identity, comparisons should use these
     * objects rather than new ones.
     */
    public static final PrimitiveType booleanType = new PrimitiveType(PrimitiveKind.BOOLEAN);
    public static final PrimitiveType charType = new PrimitiveType(PrimitiveKind.CHAR);
    public static final PrimitiveType byteType = new PrimitiveType(PrimitiveKind.BYTE);
    public static final PrimitiveType shortType = new PrimitiveType(PrimitiveKind.SHORT);
    public static final PrimitiveType intType = new PrimitiveType(PrimitiveKind.INT);
    public static final PrimitiveType floatType = new PrimitiveType(PrimitiveKind.FLOAT);
    public static final PrimitiveType longType = new PrimitiveType(PrimitiveKind.LONG);
    public static final PrimitiveType doubleType = new PrimitiveType(PrimitiveKind.DOUBLE);

    /**
     * final, so every subtype's text comes from Placeholder.describe.
     */
    @Override
    public final String toString() {
        return Placeholder.describe(this);
    }
}
