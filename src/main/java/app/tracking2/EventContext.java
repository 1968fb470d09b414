package app.tracking2;

import java.util.Collections;
import java.util.Map;

/**
 * The extra values a caller attaches to one tracking event; the tracker sends them with it.
 */
public final class EventContext {
    public final Map<String, Object> values;

    public EventContext(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(values);
    }
}
