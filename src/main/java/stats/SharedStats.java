/*
 * Holds a map of entries. Each new instance replaces the static instance reference, and the class
 * also provides a shared lock and a six-slot synchronized pool.
 */
package stats;

import androidx.core.util.Pools.SynchronizedPool;

import androidx.collection.SimpleArrayMap;

public final class SharedStats {
    public static SharedStats instance;
    public static final Object lock = new Object();
    public static final SynchronizedPool pool = new SynchronizedPool(6);
    public final SimpleArrayMap entries = new SimpleArrayMap(0);

    public SharedStats() {
        instance = this;
    }
}
