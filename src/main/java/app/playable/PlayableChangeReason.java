package app.playable;

/** The fixed reason an FM radio snapshot's current playable is set by; every instance is equal. */
public final class PlayableChangeReason implements PlaybackSelection {
    public static final PlayableChangeReason instance = new PlayableChangeReason();

    public final boolean equals(Object other) {
        return this == other || other instanceof PlayableChangeReason;
    }

    public final int hashCode() {
        // The constant FmRadioQueueState.hashCode adds for its change reason.
        return 1915220355;
    }

    public final String toString() {
        return "PlayableChangeReason";
    }
}
