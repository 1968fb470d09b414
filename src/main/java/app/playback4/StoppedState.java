/*
 * Playback state holding only the queue it stopped on; equality, hash and text form all come from
 * that queue, so two StoppedState objects over equal queues are equal and hash alike.
 */
package app.playback4;

import playback3.DefaultSharedFmRadioPlaybackQueue;

public final class StoppedState implements PlaybackState {

    public final DefaultSharedFmRadioPlaybackQueue queue;

    public StoppedState(DefaultSharedFmRadioPlaybackQueue queue) {
        this.queue = queue;
    }

    // equals / hashCode / toString
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StoppedState)) return false;
        StoppedState that = (StoppedState) other;
        if (!queue.equals(that.queue)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return queue.hashCode();
    }

    @Override
    public String toString() {
        return "Stopped(queue=" + queue + ")";
    }
}
