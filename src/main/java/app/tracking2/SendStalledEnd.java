/*
 * Coroutine body that reports a STALLED_END tracking event when a playback stall is over. The
 * tracker, player state, stall information and event context are captured at construction. create
 * copies them onto a new completion, and invoke runs that copy immediately. The body registers
 * EventType.EVENT and passes the state and stall info to PlayerTracker.buildStalledEvent, the same
 * builder SendStalled uses. It dispatches the result through the tracker's sink, synchronously or
 * asynchronously according to syncMode.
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
import ru.yandex.video.player.impl.tracking.data.PlayerState;
import ru.yandex.video.player.impl.tracking.event.Event;
import ru.yandex.video.player.impl.tracking.event.EventType;

public final class SendStalledEnd extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerTracker tracker;
    public final PlayerState playerState;
    /**
     * Stall information for the stall that is ending; it is passed unchanged to buildStalledEvent
     * together with playerState.
     */
    public final StalledState stallInfo;
    public final EventContext extras;

    public SendStalledEnd(Continuation completion, PlayerTracker tracker, PlayerState playerState, StalledState stallInfo, EventContext extras) {
        super(2, completion);
        this.tracker = tracker;
        this.playerState = playerState;
        this.stallInfo = stallInfo;
        this.extras = extras;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        StalledState stalledState = this.stallInfo;
        EventContext eventContext = this.extras;
        SendStalledEnd sendStalledEnd = new SendStalledEnd(completion, this.tracker, this.playerState, stalledState, eventContext);
        return sendStalledEnd;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A first argument that is not a CoroutineScope throws ClassCastException; the result of
        // invokeSuspend is not returned, Unit is.
        SendStalledEnd sendStalledEnd = (SendStalledEnd) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        sendStalledEnd.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Coroutines.throwOnFailure(result);
        Event event = Event.STALLED_END;
        EventType type = EventType.EVENT;
        PlayerTracker tracker = this.tracker;
        EventTypeRegistry registry = tracker.registry;
        EventTypeRegistry.register(type);
        EventContext eventContext = this.extras;
        StalledState stalledState = this.stallInfo;
        PlayerState playerState = this.playerState;
        EventSink eventSink = tracker.eventSink;
        // syncMode is read straight from the tracker rather than through a local, with the same
        // effect: sync dispatch when true, async otherwise.
        if (tracker.syncMode) {
            eventSink.dispatchSync(PlayerTracker.buildStalledEvent(tracker, event, playerState, stalledState, eventContext));
        } else {
            eventSink.dispatchAsync(PlayerTracker.buildStalledEvent(tracker, event, playerState, stalledState, eventContext));
        }
        return Unit.INSTANCE;
    }
}
