/*
 * Gathers what a playback configuration needs into one object. It stores the config and the media
 * cache, copies the config's scope, dispatcher and logger, and derives one session stream from the
 * queue holder's queue.
 */
package app.config.holder;

import app.cache.MediaCache;
import app.observable.ValueStream;
import app.playback6.PlaybackConfig;
import app.playaudio.ValueHolder;
import app.queue.db.ModuleAction;
import app.queue2.QueueHolder;
import app.transform.Streams;

import Ud.M_2;

public final class ConfigBundle {

    public final M_2 scope;
    public final ValueStream dispatcher;
    public final ValueHolder logger;
    public final PlaybackConfig config;
    public final MediaCache mediaCache;
    public final ValueStream sessionFlow;

    public ConfigBundle(PlaybackConfig config, MediaCache mediaCache,
                        QueueHolder queueRepository) {
        this.config = config;
        this.mediaCache = mediaCache;

        this.scope = config.scope;
        this.dispatcher = config.dispatcher;
        this.logger = config.logger;

        // The queue holder itself is not kept. Only the stream built by Streams.map over its
        // queue, with a ModuleAction(5), lasts beyond construction.
        this.sessionFlow = Streams.map(queueRepository.queue, new ModuleAction(5));
    }
}
