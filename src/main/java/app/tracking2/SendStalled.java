/*
 * Coroutine body that reports a STALLED tracking event for a playback stall. The tracker, player
 * state, stall information and event context are captured at construction. create copies them onto
 * a new completion, and invoke runs the copy at once. The body registers EventType.EVENT and
 * leaves the event's assembly to PlayerTracker.buildStalledEvent, passing it the state and the
 * stall info. It then dispatches the result through the tracker's sink, synchronously or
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

public final class SendStalled extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerTracker tracker;
    public final PlayerState playerState;
    /**
     * Stall details given to buildStalledEvent alongside the player state; SendStalledEnd takes
     * the same pair and differs only in its Event constant, so the two reports share one builder.
     */
    public final StalledState stallInfo;
    public final EventContext extras;

    public SendStalled(Continuation completion, PlayerTracker tracker, PlayerState playerState, StalledState stallInfo, EventContext extras) {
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
        SendStalled sendStalled = new SendStalled(completion, this.tracker, this.playerState, stalledState, eventContext);
        return sendStalled;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The casts require a CoroutineScope and a Continuation; the result of invokeSuspend is
        // discarded and Unit is returned.
        SendStalled sendStalled = (SendStalled) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        sendStalled.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Coroutines.throwOnFailure(result);
        Event event = Event.STALLED;
        EventType type = EventType.EVENT;
        PlayerTracker tracker = this.tracker;
        EventTypeRegistry.register(type);
        EventContext eventContext = this.extras;
        PlayerState playerState = this.playerState;
        EventSink eventSink = tracker.eventSink;
        boolean syncMode = tracker.syncMode;
        StalledState stalledState = this.stallInfo;
        if (syncMode) {
            // Unlike the senders that call buildEvent, no event data is built locally;
            // buildStalledEvent receives the raw state and stall info.
            eventSink.dispatchSync(PlayerTracker.buildStalledEvent(tracker, event, playerState, stalledState, eventContext));
        } else {
            eventSink.dispatchAsync(PlayerTracker.buildStalledEvent(tracker, event, playerState, stalledState, eventContext));
        }
        return Unit.INSTANCE;
    }
}
