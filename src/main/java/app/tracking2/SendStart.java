/*
 * Coroutine body that reports a START tracking event describing the player at start-up.
 * Construction captures the tracker, player state, a details map and the event context. create
 * copies them onto a new completion, and invoke runs the copy at once. The body registers
 * EventType.EVENT and assembles StartPlayerData from the details map, the state-based data derived
 * from the PlayerState and the state's initial bandwidth estimates. It then sends the event built
 * by PlayerTracker.buildEvent, with the state's video type, through the sink in sync or async
 * mode.
 */
package app.tracking2;

import java.util.LinkedHashMap;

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
import ru.yandex.video.player.impl.tracking.event.Event;
import ru.yandex.video.player.impl.tracking.event.EventType;
import ru.yandex.video.player.impl.tracking.event.StartPlayerData;

public final class SendStart extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerTracker tracker;
    public final PlayerState playerState;
    /**
     * A LinkedHashMap reference shared by every copy that create makes; it goes into
     * StartPlayerData as is, in whatever insertion order the caller built.
     */
    public final LinkedHashMap details;
    public final EventContext extras;

    public SendStart(Continuation completion, PlayerTracker tracker, PlayerState playerState, LinkedHashMap details, EventContext extras) {
        super(2, completion);
        this.tracker = tracker;
        this.playerState = playerState;
        this.details = details;
        this.extras = extras;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        LinkedHashMap linkedHashMap = this.details;
        EventContext eventContext = this.extras;
        PlayerState playerState = this.playerState;
        SendStart sendStart = new SendStart(completion, this.tracker, playerState, linkedHashMap, eventContext);
        return sendStart;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The casts require a CoroutineScope and a Continuation; invokeSuspend's return value is
        // dropped and Unit is returned.
        SendStart sendStart = (SendStart) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        sendStart.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Coroutines.throwOnFailure(result);
        Event event = Event.START;
        EventType type = EventType.EVENT;
        PlayerTracker tracker = this.tracker;
        EventTypeRegistry registry = tracker.registry;
        EventTypeRegistry.register(type);
        LinkedHashMap details = this.details;
        PlayerState playerState = this.playerState;
        EventSink eventSink = tracker.eventSink;
        boolean syncMode = tracker.syncMode;
        EventContext eventContext = this.extras;
        if (syncMode) {
            VideoType videoType = playerState.getVideoType();
            // The state data and the bandwidth estimates are read from playerState when the body
            // runs, not when the coroutine was constructed.
            StartPlayerData start = new StartPlayerData(details, PlayerTracker.buildStateData(playerState), playerState.getInitialBandwidthEstimates());
            eventSink.dispatchSync(PlayerTracker.buildEvent(tracker, event, null, videoType, null, start, eventContext, 10));
        } else {
            VideoType videoType = playerState.getVideoType();
            StartPlayerData start = new StartPlayerData(details, PlayerTracker.buildStateData(playerState), playerState.getInitialBandwidthEstimates());
            eventSink.dispatchAsync(PlayerTracker.buildEvent(tracker, event, null, videoType, null, start, eventContext, 10));
        }
        return Unit.INSTANCE;
    }
}
