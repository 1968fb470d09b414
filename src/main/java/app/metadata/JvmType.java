/*
 * Base type whose toString is final and delegates to Placeholder.describe, so every subclass
 * prints the same way.
 */
package app.metadata;

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType;

/**
 * Base of the JVM type representations; exposes shared instances for the
 * primitive types.
 */
public abstract class JvmType {

    /**
     * Eight shared PrimitiveType instances, one per JVM primitive kind; they are created once when
     * JvmType is initialized and can be reused instead of constructing new ones.
     */
    public static final PrimitiveType booleanType = new PrimitiveType(JvmPrimitiveType.BOOLEAN);
    public static final PrimitiveType charType = new PrimitiveType(JvmPrimitiveType.CHAR);
    public static final PrimitiveType byteType = new PrimitiveType(JvmPrimitiveType.BYTE);
    public static final PrimitiveType shortType = new PrimitiveType(JvmPrimitiveType.SHORT);
    public static final PrimitiveType intType = new PrimitiveType(JvmPrimitiveType.INT);
    public static final PrimitiveType floatType = new PrimitiveType(JvmPrimitiveType.FLOAT);
    public static final PrimitiveType longType = new PrimitiveType(JvmPrimitiveType.LONG);
    public static final PrimitiveType doubleType = new PrimitiveType(JvmPrimitiveType.DOUBLE);

    @Override
    public final String toString() {
        return Placeholder.describe(this);
    }
}
