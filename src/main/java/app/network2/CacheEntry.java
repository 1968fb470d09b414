package app.network2;

import app.coroutines.Coroutines;
import networkmodule.NetworkSource;
import session.PendingSession;

/**
 * Keeps a final reference to its NetworkSource, set once in the constructor.
 */
public final class CacheEntry extends Coroutines {

    public final NetworkSource source;

    public CacheEntry(NetworkSource source) {
        this.source = source;
    }

    /** The session a finished refresh left, as the session acquirer takes it. */
    public PendingSession session;

    public CacheEntry(PendingSession session) {
        this.source = null;
        this.session = session;
    }
}
