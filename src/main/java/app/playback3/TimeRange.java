/*
 * Mutable pair of start and end values, with no check that start precedes end.
 */
package app.playback3;

public final class TimeRange {
    public long startMs;
    public long endMs;
}
