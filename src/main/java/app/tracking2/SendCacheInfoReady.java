/*
 * Coroutine body that records a CACHE_INFO_READY tracking event for a video source and its
 * start-from-cache information. The constructor captures the tracker, source, cache info and event
 * context. create copies those into a fresh instance bound to a new completion, and invoke runs
 * that copy's invokeSuspend straight away. invokeSuspend registers EventType.EVENT, wraps source
 * and cache info in CanPlayData, and builds the event through PlayerTracker.buildEvent. It then
 * hands the event to the tracker's event sink, choosing synchronous or asynchronous dispatch from
 * the tracker's syncMode flag.
 */
package app.tracking2;

import kotlin.Unit;
import video.VideoSource;
import kotlin.coroutines.Continuation;
import app.dispatch.EventSink;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.playback.data.StartFromCacheInfo;
import app.registry.EventTypeRegistry;
import app.results.Coroutines;
import kotlinx.coroutines.CoroutineScope;
import ru.yandex.video.player.impl.tracking.event.CanPlayData;
import ru.yandex.video.player.impl.tracking.event.Event;
import ru.yandex.video.player.impl.tracking.event.EventType;

public final class SendCacheInfoReady extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerTracker tracker;
    public final VideoSource source;
    public final StartFromCacheInfo cacheInfo;
    public final EventContext extras;

    public SendCacheInfoReady(Continuation completion, PlayerTracker tracker, VideoSource source, StartFromCacheInfo cacheInfo, EventContext extras) {
        // Arity 2 matches the Function2 shape: the coroutine scope receiver plus the completion
        // continuation.
        super(2, completion);
        this.tracker = tracker;
        this.source = source;
        this.cacheInfo = cacheInfo;
        this.extras = extras;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        StartFromCacheInfo startFromCacheInfo = this.cacheInfo;
        EventContext eventContext = this.extras;
        SendCacheInfoReady sendCacheInfoReady = new SendCacheInfoReady(completion, this.tracker, this.source, startFromCacheInfo, eventContext);
        return sendCacheInfoReady;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The casts require a CoroutineScope and a Continuation; any other argument types throw
        // ClassCastException. The value returned by invokeSuspend is dropped and Unit is returned
        // in its place.
        SendCacheInfoReady sendCacheInfoReady = (SendCacheInfoReady) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        sendCacheInfoReady.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Checked first, so if it throws, nothing is registered or dispatched.
        Coroutines.throwOnFailure(result);
        Event event = Event.CACHE_INFO_READY;
        EventType type = EventType.EVENT;
        PlayerTracker tracker = this.tracker;
        EventTypeRegistry registry = tracker.registry;
        EventTypeRegistry.register(type);
        StartFromCacheInfo cacheInfo = this.cacheInfo;
        EventSink eventSink = tracker.eventSink;
        boolean syncMode = tracker.syncMode;
        EventContext eventContext = this.extras;
        VideoSource source = this.source;
        if (syncMode) {
            // The first CanPlayData slot is left null; only the source and the cache info are
            // filled in.
            CanPlayData data = new CanPlayData(null, source, cacheInfo);
            eventSink.dispatchSync(PlayerTracker.buildEvent(tracker, event, null, null, null, data, eventContext, 14));
        } else {
            CanPlayData data = new CanPlayData(null, source, cacheInfo);
            eventSink.dispatchAsync(PlayerTracker.buildEvent(tracker, event, null, null, null, data, eventContext, 14));
        }
        return Unit.INSTANCE;
    }
}
