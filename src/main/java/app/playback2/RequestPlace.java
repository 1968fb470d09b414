/*
 * Four places where a request can fail; TrackFailureBase writes the label as the place key.
 */
package app.playback2;

public enum RequestPlace {
    GetFileInfo("GetFileInfo"),
    TrackContentSources("TrackContentSources"),
    Source("Source"),
    Renderer("Renderer");

    public final String label;

    RequestPlace(String str) {
        this.label = str;
    }
}
