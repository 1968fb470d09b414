/*
 * Coroutine body that reports a SEEK tracking event with the positions before and after a seek.
 * The tracker, both positions and the event context are captured at construction. create copies
 * them onto a new completion, and invoke runs that copy at once. The body registers
 * EventType.EVENT and packs the two positions into SeekData. It builds the event with
 * PlayerTracker.buildNamedEvent, using the SEEK constant's event name, and hands it to the
 * tracker's sink in sync or async mode.
 */
package app.tracking2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.dispatch.EventSink;
import app.events.SeekData;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.registry.EventTypeRegistry;
import app.results.Coroutines;
import kotlinx.coroutines.CoroutineScope;
import ru.yandex.video.player.impl.tracking.event.Event;
import ru.yandex.video.player.impl.tracking.event.EventType;

public final class SendSeek extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerTracker tracker;
    /**
     * The seek's start position. No ordering between from and to is enforced, so a backward seek
     * from 30000 to 5000 yields SeekData(30000, 5000) unchanged.
     */
    public final long fromPosition;
    public final long toPosition;
    public final EventContext extras;

    public SendSeek(Continuation completion, PlayerTracker tracker, long fromPosition, long toPosition, EventContext extras) {
        super(2, completion);
        this.tracker = tracker;
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
        this.extras = extras;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        long l1 = this.toPosition;
        EventContext eventContext = this.extras;
        SendSeek sendSeek = new SendSeek(completion, this.tracker, fromPosition, l1, eventContext);
        return sendSeek;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Both positions are primitives copied by create, so the instance that runs holds its own
        // values, independent of this one.
        SendSeek sendSeek = (SendSeek) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        sendSeek.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Coroutines.throwOnFailure(result);
        Event event = Event.SEEK;
        EventType type = EventType.EVENT;
        PlayerTracker tracker = this.tracker;
        EventTypeRegistry registry = tracker.registry;
        EventTypeRegistry.register(type);
        EventSink eventSink = tracker.eventSink;
        boolean syncMode = tracker.syncMode;
        EventContext extras = this.extras;
        long toPosition = this.toPosition;
        long fromPosition = this.fromPosition;
        if (syncMode) {
            // The event goes through buildNamedEvent, with the name taken from Event.SEEK, rather
            // than through buildEvent with the constant itself.
            String eventName = event.getEventName();
            SeekData seekData = new SeekData(fromPosition, toPosition);
            eventSink.dispatchSync(PlayerTracker.buildNamedEvent(tracker, eventName, null, null, seekData, extras, 10));
        } else {
            String eventName = event.getEventName();
            SeekData seekData = new SeekData(fromPosition, toPosition);
            eventSink.dispatchAsync(PlayerTracker.buildNamedEvent(tracker, eventName, null, null, seekData, extras, 10));
        }
        return Unit.INSTANCE;
    }
}
