package hashing;

public final class HashHelper {
    private HashHelper() {
    }

    /** One step of a 31-based hash: the value's hash (0 for null) added to the seed, then times the factor. */
    public static int combine(Object value, int seed, int factor) {
        return (seed + (value == null ? 0 : value.hashCode())) * factor;
    }
}
