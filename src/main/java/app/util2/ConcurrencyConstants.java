/*
 * Sets maxCacheSize to 0 when the class loads, and creates and discards a ConcurrentHashMap.
 */
package app.util2;

import java.util.concurrent.ConcurrentHashMap;

public abstract class ConcurrencyConstants {
    public static final int maxCacheSize;

    static {
        maxCacheSize = 0;
        new ConcurrentHashMap();
    }
}
