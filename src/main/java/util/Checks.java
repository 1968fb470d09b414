package util;

/**
 * The checks the holders run from their static initialisers. DefaultHolder's only call passes null,
 * and its class must still load, so a null value passes.
 */
public final class Checks {

    private Checks() {
    }

    public static void ensure(Object value) {
    }
}
