/*
 * Coroutine body that reports a STOP tracking event with a fixed JSON payload. Only the tracker
 * and the event context are captured; create copies them onto a new completion, and invoke runs
 * that copy immediately. The body registers EventType.EVENT and wraps the constant string in
 * DefaultEventData. It dispatches the event built by PlayerTracker.buildEvent through the
 * tracker's sink, synchronously or asynchronously according to syncMode.
 */
package app.tracking2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.dispatch.EventSink;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.registry.EventTypeRegistry;
import app.results.Coroutines;
import kotlinx.coroutines.CoroutineScope;
import ru.yandex.video.player.impl.tracking.event.DefaultEventData;
import ru.yandex.video.player.impl.tracking.event.Event;
import ru.yandex.video.player.impl.tracking.event.EventType;

public final class SendStop extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerTracker tracker;
    public final EventContext extras;

    public SendStop(Continuation completion, PlayerTracker tracker, EventContext extras) {
        super(2, completion);
        this.tracker = tracker;
        this.extras = extras;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        EventContext eventContext = this.extras;
        SendStop sendStop = new SendStop(completion, this.tracker, eventContext);
        return sendStop;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a CoroutineScope and p2 a Continuation; invokeSuspend's result is discarded
        // and Unit is returned.
        SendStop sendStop = (SendStop) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        sendStop.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Coroutines.throwOnFailure(result);
        Event event = Event.STOP;
        EventType type = EventType.EVENT;
        PlayerTracker tracker = this.tracker;
        EventTypeRegistry registry = tracker.registry;
        EventTypeRegistry.register(type);
        EventSink eventSink = tracker.eventSink;
        boolean syncMode = tracker.syncMode;
        EventContext eventContext = this.extras;
        if (syncMode) {
            // The payload is a hard-coded JSON object with keepDecoders set to false; nothing
            // passed to this class can change it.
            DefaultEventData data = new DefaultEventData("{\"keepDecoders\":false}");
            eventSink.dispatchSync(PlayerTracker.buildEvent(tracker, event, null, null, null, data, eventContext, 14));
        } else {
            DefaultEventData data = new DefaultEventData("{\"keepDecoders\":false}");
            eventSink.dispatchAsync(PlayerTracker.buildEvent(tracker, event, null, null, null, data, eventContext, 14));
        }
        return Unit.INSTANCE;
    }
}
