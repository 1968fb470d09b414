/*
 * Listener that copies every track index change straight into a TrackIndexHolder's index field.
 */
package app.tracking2;

import app.playback3.TrackIndexListener;
import tracks.TrackIndexHolder;

public final class TrackIndexHolderSetter implements TrackIndexListener {
    public final TrackIndexHolder holder;

    public TrackIndexHolderSetter(TrackIndexHolder trackIndexHolder) {
        this.holder = trackIndexHolder;
    }

    @Override // app.playback3.TrackIndexListener
    public final void onTrackIndexChanged(Integer num) {
        this.holder.index = num;
    }
}
