package hashing;

/**
 * Hash folding shared by generated hashCode methods.
 */
public final class ComposerUtils {
    private ComposerUtils() {
    }

    /** Adds the hash of value to acc and multiplies by factor: (acc + hash(value)) * factor. */
    public static int mixFloat(float value, int acc, int factor) {
        return (acc + Float.hashCode(value)) * factor;
    }

    /** Adds the hash of value to acc and multiplies by factor: (acc + hash(value)) * factor. */
    public static int combineLong(int acc, int factor, long value) {
        return (acc + Long.hashCode(value)) * factor;
    }
}
