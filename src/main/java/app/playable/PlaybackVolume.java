/*
 * Immutable volume fraction compared by value; DEFAULT holds a fraction of 1.0.
 */
package app.playable;

public final class PlaybackVolume {
    public final float fraction;
    
    public static final PlaybackVolume DEFAULT = new PlaybackVolume(1.0f);
    
    public PlaybackVolume(final float fraction) {
        this.fraction = fraction;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlaybackVolume)) {
            return false;
        }
        // Float.compare keeps equals consistent with Float.hashCode: two NaN fractions are equal,
        // while 0.0f and -0.0f are not.
        return Float.compare(this.fraction, ((PlaybackVolume)o).fraction) == 0;
    }
    
    @Override
    public final int hashCode() {
        return Float.hashCode(this.fraction);
    }
    
    @Override
    public final String toString() {
        return "SharedPlaybackVolume(fraction=" + this.fraction + ")";
    }
}
