package eventdb;

import com.google.android.datatransport.runtime.time.Clock;

/** The event store and the clock its next-send times are measured by. */
public final class StoreHolder {
    public final Object store;
    public final Clock clock;

    public StoreHolder(Object store, Clock clock) {
        this.store = store;
        this.clock = clock;
    }
}
