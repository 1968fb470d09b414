/*
 * Coroutine body that emits a tracking event named "Loop", built from a snapshot of the player
 * state. The tracker, state and event context are captured at construction, and create copies them
 * onto each new completion. invoke creates that copy and runs it immediately. The body registers
 * EventType.EVENT and derives the video type and state-based data from the PlayerState. It passes
 * them to PlayerTracker.buildNamedEvent, then dispatches the result through the tracker's event
 * sink, synchronously or asynchronously according to syncMode.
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
import ru.yandex.video.data.VideoType;
import ru.yandex.video.player.impl.tracking.data.PlayerState;
import ru.yandex.video.player.impl.tracking.event.EventType;
import ru.yandex.video.player.impl.tracking.event.StateBasedEventData;

public final class SendLoop extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerTracker tracker;
    public final PlayerState playerState;
    public final EventContext extras;

    public SendLoop(Continuation completion, PlayerTracker tracker, PlayerState playerState, EventContext extras) {
        super(2, completion);
        this.tracker = tracker;
        this.playerState = playerState;
        this.extras = extras;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        PlayerState playerState = this.playerState;
        EventContext eventContext = this.extras;
        SendLoop sendLoop = new SendLoop(completion, this.tracker, playerState, eventContext);
        return sendLoop;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // create ignores its value argument, and the cast only fixes the return type; a first
        // argument that is not a CoroutineScope throws ClassCastException.
        SendLoop sendLoop = (SendLoop) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        sendLoop.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Coroutines.throwOnFailure(result);
        EventType type = EventType.EVENT;
        PlayerTracker tracker = this.tracker;
        EventTypeRegistry registry = tracker.registry;
        EventTypeRegistry.register(type);
        PlayerState playerState = this.playerState;
        EventSink eventSink = tracker.eventSink;
        boolean syncMode = tracker.syncMode;
        EventContext extras = this.extras;
        // syncMode is read once from the tracker per run; both branches build an identical event
        // and differ only in the sink method they call.
        if (syncMode) {
            VideoType videoType = playerState.getVideoType();
            StateBasedEventData data = PlayerTracker.buildStateData(playerState);
            // The event name is the literal "Loop" rather than an Event constant's name, so
            // renaming it means editing both branches.
            eventSink.dispatchSync(PlayerTracker.buildNamedEvent(tracker, "Loop", videoType, null, data, extras, 10));
        } else {
            VideoType videoType = playerState.getVideoType();
            StateBasedEventData data = PlayerTracker.buildStateData(playerState);
            eventSink.dispatchAsync(PlayerTracker.buildNamedEvent(tracker, "Loop", videoType, null, data, extras, 10));
        }
        return Unit.INSTANCE;
    }
}
