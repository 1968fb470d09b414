package app.metadata;

/** The JVM descriptor text of a {@link JvmType}: "I" for int, "Z" for boolean and so on. */
final class Placeholder {
    private Placeholder() {
    }

    static String describe(JvmType type) {
        if (type instanceof PrimitiveType) {
            return ((PrimitiveType) type).primitiveType.getDesc();
        }
        return type.getClass().getSimpleName();
    }
}
