package app.json;

import parsing.ResponseParser;
import app.settings.AudioTrackReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;

import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonReader;

import timber.log.Timber;

/**
 * Adapter reading a JSON array whose items are decoded by a
 * <strong>per-element</strong> adapter. Items decoded as {@code null} are
 * skipped; {@code null} is returned when the array cannot be opened.
 */
public final class JsonArrayAdapter extends ResponseParser {

    /** Delegate adapter invoked once per element inside the array. */
    public final AudioTrackReader elementAdapter;

    public JsonArrayAdapter(AudioTrackReader elementAdapter) {
        this.elementAdapter = elementAdapter;
    }

    @Override
    public ArrayList parseFromReader(final JsonStackReader stackReader) throws IOException {
        final JsonReader jsonReader = stackReader.getReader();
        try {
            // Skipping the value moves the reader past the bad field, so the enclosing parse can
            // continue after null is returned.
            jsonReader.beginArray();
        } catch (Throwable t) {
            Timber.Forest.e(t);
            jsonReader.skipValue();
            return null;
        }

        // This push is paired with the pop at the end, so the scope stack matches the reader's
        // nesting.
        final LinkedList scopes = stackReader.getScopes();
        try {
            scopes.push(JsonToken.BEGIN_ARRAY);
        } catch (Throwable t) {
            Timber.Forest.e(t);
            jsonReader.skipValue();
            return null;
        }

        // Body — build the ArrayList one element at a time.
        final ArrayList list = new ArrayList();
        while (stackReader.hasNext()) {
            final Object item = elementAdapter.parseFromReader(stackReader);
            // Null items are dropped, so the list can be shorter than the array. An empty array
            // yields an empty list, not null.
            if (item != null) {
                list.add(item);
            }
        }

        // Expected END_ARRAY.
        // A missing END_ARRAY throws, unlike the opening failures, which return null.
        jsonReader.endArray();

        scopes.pop();
        return list;
    }
}
