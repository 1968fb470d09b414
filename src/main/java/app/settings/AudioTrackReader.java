package app.settings;

import app.analytics2.PlayerAnalytics;

import app.json.JsonStackReader;

import parsing.ResponseParser;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

import timber.log.Timber;

public final class AudioTrackReader extends ResponseParser {
    @Override
    public final Object readFromJson(JsonStackReader jsonReader) {
        PlayerAnalytics result;
        // Returns null when the next token does not begin an object.
        if (!jsonReader.tryBeginObject()) {
            result = null;
        } else {
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName2();
                JsonReader tokenReader = jsonReader.getReader();
                switch (name) {
                    case "codec": {
                        jsonReader.nextStringOrNull();
                        // Known fields use continue to bypass the trailing skipValue, which only
                        // consumes values of unknown names.
                        continue;
                    }
                    case "gain": {
                        try {
                            tokenReader.nextDouble();
                        }
                        catch (Throwable throwable) {
                            // A malformed number is logged and skipped, so one bad field does not
                            // abort the rest of the object.
                            Timber.Forest.e(throwable);
                            skipValue(tokenReader);
                        }
                        continue;
                    }
                    case "container": {
                        jsonReader.nextStringOrNull();
                        continue;
                    }
                    case "downloadInfoUrl": {
                        jsonReader.nextStringOrNull();
                        continue;
                    }
                    case "bitrateInKbps": {
                        try {
                            tokenReader.nextInt();
                        }
                        catch (Throwable throwable) {
                            Timber.Forest.e(throwable);
                            skipValue(tokenReader);
                        }
                        continue;
                    }
                    default: {
                        break;
                    }
                }
                skipValue(tokenReader);
            }
            result = new PlayerAnalytics();
            jsonReader.endObject();
        }
        return result;
    }

    // Gson's reader declares IOException; it is rethrown unchanged without being declared.
    private static void skipValue(JsonReader reader) {
        try {
            reader.skipValue();
        } catch (IOException thrown) {
            throw AudioTrackReader.<RuntimeException>rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
