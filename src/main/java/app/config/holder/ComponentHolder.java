package app.config.holder;

import media.MediaCache;
import app.analytics.EventLogger;
import app.observable.ValueStream;
import app.playback6.PlaybackComponent;

import kotlinx.coroutines.CoroutineScope;

/**
 * Same shape as ConfigBundle, but scope, dispatcher and logger are read from the component once,
 * at construction.
 */
public final class ComponentHolder {

    public final CoroutineScope scope;
    public final ValueStream dispatcher;
    public final EventLogger logger;
    public final PlaybackComponent component;
    public final MediaCache cache;

    public ComponentHolder(PlaybackComponent component,
                           MediaCache mediaCache) {
        this.component = component;
        this.cache = mediaCache;

        this.scope = component.scope;
        this.dispatcher = component.dispatcher;
        this.logger = component.logger;
    }
}
