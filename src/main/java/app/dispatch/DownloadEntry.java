/*
 * Immutable record tying a name to its track validation result and its request info; all three
 * fields are set once, in the constructor.
 */
package app.dispatch;

import app.player.focus.ValidationResult;

public final class DownloadEntry {

    public final String name;

    public final ValidationResult trackData;

    public final RequestInfo requestInfo;

    public DownloadEntry(String str, ValidationResult basicTrackData, RequestInfo requestInfo) {
        this.name = str;
        this.trackData = basicTrackData;
        this.requestInfo = requestInfo;
    }
}
