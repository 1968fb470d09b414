/*
 * Coroutine body that reports a PLAYER_ALIVE tracking event carrying a list of items together with
 * the player's video type. Construction captures the tracker, player state, list and event
 * context. create rebuilds the same capture around a new completion, and invoke runs that fresh
 * instance at once. When run, it registers EventType.EVENT, wraps the list in PlayerAliveData and
 * reads the video type from the PlayerState. It then sends the event built by
 * PlayerTracker.buildEvent to the tracker's sink, using sync or async dispatch per the tracker's
 * syncMode.
 */
package app.tracking2;

import java.util.List;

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
import ru.yandex.video.player.impl.tracking.event.PlayerAliveData;

public final class SendPlayerAlive extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerTracker tracker;
    public final PlayerState playerState;
    /**
     * A raw List that is passed unchanged into PlayerAliveData; every copy that create makes
     * refers to the caller's list object, not a snapshot of it.
     */
    public final List items;
    public final EventContext extras;

    public SendPlayerAlive(Continuation completion, PlayerTracker tracker, PlayerState playerState, List items, EventContext extras) {
        super(2, completion);
        this.tracker = tracker;
        this.playerState = playerState;
        this.items = items;
        this.extras = extras;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        List items = this.items;
        EventContext extras = this.extras;
        SendPlayerAlive sendPlayerAlive = new SendPlayerAlive(completion, this.tracker, this.playerState, items, extras);
        return sendPlayerAlive;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        SendPlayerAlive sendPlayerAlive = (SendPlayerAlive) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        sendPlayerAlive.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Coroutines.throwOnFailure(result);
        Event event = Event.PLAYER_ALIVE;
        EventType type = EventType.EVENT;
        PlayerTracker tracker = this.tracker;
        EventTypeRegistry registry = tracker.registry;
        EventTypeRegistry.register(type);
        PlayerState playerState = this.playerState;
        EventSink eventSink = tracker.eventSink;
        boolean syncMode = tracker.syncMode;
        EventContext extras = this.extras;
        List items = this.items;
        if (syncMode) {
            // The video type is read from the captured PlayerState when the body runs, not when
            // the coroutine was created.
            VideoType videoType = playerState.getVideoType();
            // An empty list is wrapped as is; this class does no filtering and no size check.
            PlayerAliveData data = new PlayerAliveData(items);
            eventSink.dispatchSync(PlayerTracker.buildEvent(tracker, event, null, videoType, null, data, extras, 10));
        } else {
            VideoType videoType = playerState.getVideoType();
            PlayerAliveData data = new PlayerAliveData(items);
            eventSink.dispatchAsync(PlayerTracker.buildEvent(tracker, event, null, videoType, null, data, extras, 10));
        }
        return Unit.INSTANCE;
    }
}
