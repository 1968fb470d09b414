/*
 * Wraps one TrackCacheRepository so it can be passed as its own type.
 */
package app.playback5;

import app.download.cache.TrackCacheRepository;

public final class StateHolder {

    public final TrackCacheRepository state;

    public StateHolder(TrackCacheRepository state) {
        this.state = state;
    }
}
