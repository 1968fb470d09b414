package app.network2;

import app.coroutines.Coroutines;

/**
 * Keeps a final reference to its NetworkSource, set once in the constructor.
 */
public final class CacheEntry extends Coroutines {

    public final NetworkSource source;

    public CacheEntry(NetworkSource source) {
        this.source = source;
    }
}
