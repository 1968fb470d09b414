package app.network2;

import app.events.EventSink;

import com.google.gson.Gson;

/**
 * Holds the event sink and scope; both references are final and set once.
 */
public final class NetworkModule {

    public final EventSink store;
    public final kotlin.Lazy scope;

    public NetworkModule(EventSink store, Gson gson, kotlin.Lazy scope) {
        this.store = store;
        this.scope = scope;
    }
}
