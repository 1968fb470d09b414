/*
 * Immutable, serializable pair of an offset and a window index. Equality and hashing cover both
 * fields.
 */
package app.playback3;

import java.io.Serializable;

public final class Position implements Serializable {

    public final long currentPosition;
    public final int currentWindowIndex;

    /**
     * Takes the offset first, while the other constructor takes the window index first, so the
     * argument order decides which value lands in which field.
     */
    public Position(long j, int i) {
        this.currentPosition = j;
        this.currentWindowIndex = i;
    }

    /** The video player's form: window index first, then the offset in it (ms). */
    public Position(int windowIndex, long offsetMs) {
        this(offsetMs, windowIndex);
    }

    public final int getWindowIndex() {
        return currentWindowIndex;
    }

    public final long getOffsetMs() {
        return currentPosition;
    }

    /**
     * Returns the same field as getOffsetMs.
     */
    public final long getOffset() {
        return currentPosition;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Position)) {
            return false;
        }
        long j = this.currentPosition;
        Position position = (Position) obj;
        return j == position.currentPosition && this.currentWindowIndex == position.currentWindowIndex;
    }

    public final int hashCode() {
        // For example, window 2 at offset 10 gives 2 + 10 * 31 = 312.
        return Integer.hashCode(this.currentWindowIndex) + (Long.hashCode(this.currentPosition) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Position(currentPosition=");
        sb.append(this.currentPosition);
        sb.append(", currentWindowIndex=");
        sb.append(this.currentWindowIndex);
        sb.append(')');
        return sb.toString();
    }
}
