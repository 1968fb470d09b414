package app.json;

import app.player.ui2.PlayerUtils;
import app.settings.AudioTrackReader;

import java.util.ArrayList;
import java.util.LinkedList;

import jsonstream.StackEntry;
import jsonstream.TokenReader;

import timber.log.Timber;

/**
 * Adapter reading a JSON array whose items are decoded by a
 * <strong>per-element</strong> adapter. Items decoded as {@code null} are
 * skipped; {@code null} is returned when the array cannot be opened.
 */
public final class JsonArrayAdapter extends PlayerUtils {

    /** Delegate adapter invoked once per element inside the array. */
    public final AudioTrackReader elementAdapter;

    public JsonArrayAdapter(AudioTrackReader elementAdapter) {
        this.elementAdapter = elementAdapter;
    }

    @Override
    public ArrayList parseFromReader(final JsonStackReader stackReader) {
        final TokenReader jsonReader = stackReader.reader;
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
        final LinkedList scopes = stackReader.scopes;
        try {
            scopes.push(StackEntry.BEGIN_ARRAY);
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
        int p = jsonReader.peekedToken;
        // A peekedToken of 0 means nothing has been peeked yet, so the next token is computed
        // here.
        if (p == 0) p = jsonReader.computeToken();
        if (p != 4) {
            // A missing END_ARRAY throws, unlike the opening failures, which return null.
            throw new IllegalStateException("Expected END_ARRAY but was " + jsonReader.currentToken() + jsonReader.locationString());
        }

        // This closes the array by hand. Example: an old stackSize of 3 becomes 2, and index 1,
        // the enclosing element, advances.
        int previousStackSize = jsonReader.stackSize--;
        jsonReader.pathIndices[previousStackSize - 2]++;
        jsonReader.peekedToken = 0;

        final StackEntry popped = (StackEntry) scopes.pop();
        return list;
    }
}
