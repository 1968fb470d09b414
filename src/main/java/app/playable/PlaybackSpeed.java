/*
 * Immutable playback rate value with value-based equality; DEFAULT holds a rate of 1.0.
 */
package app.playable;

public final class PlaybackSpeed {
    public static final PlaybackSpeed DEFAULT = new PlaybackSpeed(1.0f);
    public final float rate;

    public PlaybackSpeed(float rate) {
        this.rate = rate;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        else if (!(o instanceof PlaybackSpeed)) {
            return false;
        }
        // Float.compare rather than == makes NaN equal to itself and separates 0.0 from -0.0,
        // matching Float.hashCode below.
        return Float.compare(this.rate, ((PlaybackSpeed)o).rate) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.rate);
    }

    @Override
    public final String toString() {
        return "SharedPlaybackSpeed(rate=" + this.rate + ")";
    }
}
