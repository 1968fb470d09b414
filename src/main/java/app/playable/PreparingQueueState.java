/*
 * QueueState variant carrying a PlayingState, compared and hashed by that single value.
 */
package app.playable;

public final class PreparingQueueState implements QueueState {
    public final PlayingState playingState;

    public PreparingQueueState(PlayingState playingState) {
        this.playingState = playingState;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PreparingQueueState)) {
            return false;
        }

        return this.playingState == ((PreparingQueueState) other).playingState;
    }

    public final int hashCode() {
        // A null playingState makes hashCode throw NullPointerException, though equals still
        // treats two nulls as equal.
        return this.playingState.hashCode();
    }

    public final String toString() {
        return "PreparingQueue(playingState=" + this.playingState + ")";
    }
}
