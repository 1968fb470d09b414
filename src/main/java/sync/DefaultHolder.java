/*
 * Holds a shared singleton; loading the class calls Checks.ensure(null) once.
 */
package sync;

import util.Checks;

public final class DefaultHolder {
    public static final DefaultHolder INSTANCE = new DefaultHolder();

    static {
        Checks.ensure(null);
    }
}
