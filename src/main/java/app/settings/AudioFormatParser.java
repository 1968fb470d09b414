/*
 * Parses a JSON array of audio track entries with AudioTrackReader, keeps none of the adapter's
 * result, and returns a new SettingsParser(0) whatever the array holds.
 */
package app.settings;

import app.json.JsonArrayAdapter;

import app.json.JsonStackReader;

import java.io.IOException;

import parsing.ResponseParser;

public final class AudioFormatParser extends ResponseParser {
    @Override
    public final Object readFromJson(JsonStackReader jsonReader) throws IOException {
        AudioTrackReader trackReader = new AudioTrackReader();
        new JsonArrayAdapter(trackReader).readFromJson(jsonReader);
        return new SettingsParser(0);
    }
}
