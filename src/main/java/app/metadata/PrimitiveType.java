/*
 * Holds one JvmPrimitiveType; JvmType keeps a shared instance for each primitive kind.
 */
package app.metadata;

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType;

public final class PrimitiveType extends JvmType {
    public final JvmPrimitiveType primitiveType;

    public PrimitiveType(JvmPrimitiveType primitiveType) {
        this.primitiveType = primitiveType;
    }
}
