/*
 * Coroutine body that stores a new video source on the tracker and reports a SET_SOURCE tracking
 * event describing it. Construction captures the tracker, source and event context. create copies
 * them onto a new completion, and invoke runs that copy at once. When run, it writes the source
 * into tracker.videoSource and registers EventType.EVENT. If there is a source, it builds masked
 * VideoConfigData from it, turns that into DefaultEventData and dispatches the built event
 * synchronously or asynchronously according to syncMode.
 */
package app.tracking2;

import kotlin.Unit;
import app.config.MaskerImpl;
import video.VideoSource;
import kotlin.coroutines.Continuation;
import app.dispatch.EventSink;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.masking.Masker;
import app.registry.EventTypeRegistry;
import app.results.Coroutines;
import kotlinx.coroutines.CoroutineScope;
import ru.yandex.video.player.impl.tracking.event.DefaultEventData;
import ru.yandex.video.player.impl.tracking.event.Event;
import ru.yandex.video.player.impl.tracking.event.EventType;
import ru.yandex.video.player.impl.tracking.event.VideoConfigData;

public final class SendSetSource extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerTracker tracker;
    public final VideoSource sourceConfig;
    public final EventContext extras;

    public SendSetSource(Continuation completion, PlayerTracker tracker, VideoSource sourceConfig, EventContext extras) {
        super(2, completion);
        this.tracker = tracker;
        this.sourceConfig = sourceConfig;
        this.extras = extras;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        VideoSource sourceConfig = this.sourceConfig;
        EventContext eventContext = this.extras;
        SendSetSource sendSetSource = new SendSetSource(completion, this.tracker, sourceConfig, eventContext);
        return sendSetSource;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SendSetSource sendSetSource = (SendSetSource) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        sendSetSource.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Coroutines.throwOnFailure(result);
        PlayerTracker tracker = this.tracker;
        VideoSource sourceConfig = this.sourceConfig;
        // The tracker field is updated before the event is built, even when sourceConfig is null;
        // in that case the stored source is set to null.
        tracker.videoSource = sourceConfig;
        Event event = Event.SET_SOURCE;
        EventTypeRegistry.register(EventType.EVENT);
        EventSink eventSink = tracker.eventSink;
        boolean syncMode = tracker.syncMode;
        EventContext extras = this.extras;
        Masker masker = tracker.masker;
        VideoConfigData configData = null;
        if (syncMode) {
            // With a null source no VideoConfigData is created, so configData stays null, and null
            // is what gets passed on below.
            if (sourceConfig != null) {
                configData = new VideoConfigData(sourceConfig);
                VideoConfigData.Config config = configData.getConfig();
                // The source's config is masked through the masker cast to MaskerImpl, and the
                // result becomes the details; a tracker with any other Masker type fails with
                // ClassCastException here.
                configData.setDetails(((MaskerImpl) masker).mask(config));
            }
            // Whatever this helper returns for configData, null included, is used as the event
            // data.
            DefaultEventData eventData = android.support.v4.media.session.b_2.k(configData);
            eventSink.dispatchSync(PlayerTracker.buildEvent(tracker, event, null, null, null, eventData, extras, 14));
        } else {
            if (sourceConfig != null) {
                configData = new VideoConfigData(sourceConfig);
                VideoConfigData.Config config = configData.getConfig();
                configData.setDetails(((MaskerImpl) masker).mask(config));
            }
            DefaultEventData eventData = android.support.v4.media.session.b_2.k(configData);
            eventSink.dispatchAsync(PlayerTracker.buildEvent(tracker, event, null, null, null, eventData, extras, 14));
        }
        return Unit.INSTANCE;
    }
}
