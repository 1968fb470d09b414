/*
 * Four constants; the constructor takes a string but keeps no label.
 */
package app.playback2;

public enum TrackAdvanceReason {
    FROM_QUEUE("FROM_QUEUE"),
    NEXT("NEXT"),
    SKIPPED("SKIPPED"),
    OTHER("OTHER");

    TrackAdvanceReason(String str) {
    }
}
