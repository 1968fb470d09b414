/*
 * Bundles a PlaybackComponent with a MediaCache. The component's scope, dispatcher and logger are
 * copied into final fields, so callers can read them straight from this holder.
 */
package app.config.holder;

import app.cache.MediaCache;
import events.EventLogger;
import app.observable.ValueStream;
import app.playback6.PlaybackComponent;

import Ud.M_2;

public final class ComponentHolder {

    public final M_2 scope;
    public final ValueStream dispatcher;
    public final EventLogger logger;
    public final PlaybackComponent component;
    public final MediaCache cache;

    public ComponentHolder(PlaybackComponent component,
                           MediaCache mediaCache) {
        this.component = component;
        this.cache = mediaCache;

        // These are read once, in the constructor. Because the fields are final, this holder keeps
        // the values the component had at that moment.
        this.scope = component.scope;
        this.dispatcher = component.dispatcher;
        this.logger = component.logger;
    }
}
