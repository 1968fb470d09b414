package eventdb;

import com.google.android.datatransport.runtime.time.Clock;

/**
 * The event store, the clock its next-send times are measured by, and the store the dropped-event
 * counts go to (DataTransport's uploader keeps both in the one SQLite store).
 */
public final class StoreHolder {
    public final Object store;
    public final Clock clock;
    public final Object healthStore;

    public StoreHolder(Object store, Clock clock) {
        this.store = store;
        this.clock = clock;
        this.healthStore = store;
    }
}
