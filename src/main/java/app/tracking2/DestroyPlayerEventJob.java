/*
 * Coroutine body that reports the DESTROY_PLAYER event for a captured player state. It counts one
 * EVENT in EventStats, takes the video type from the state, turns the state into
 * StateBasedEventData with the static PlayerTracker.buildStateData, and sends the built event with
 * extras through the tracker's sink. The tracker's async flag chooses sendAsync or sendSync, and
 * both branches build the same event. create carries the state and extras into a new instance for
 * each continuation.
 */
package app.tracking2;

import events.EventSink;
import ru.yandex.video.data.VideoType;
import ru.yandex.video.player.impl.tracking.data.PlayerState;
import ru.yandex.video.player.impl.tracking.event.Event;
import ru.yandex.video.player.impl.tracking.event.EventType;
import ru.yandex.video.player.impl.tracking.event.StateBasedEventData;
import stats.EventStats;

public final class DestroyPlayerEventJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final EventContext $extras;
    /**
     * Snapshot of the player state given at construction; the event describes this state, not
     * whatever the player holds when the body runs.
     */
    public final PlayerState $playerState;
    public final PlayerTracker this$0;

    public DestroyPlayerEventJob(
            kotlin.coroutines.Continuation continuation,
            PlayerTracker playerTracker,
            PlayerState playerState,
            EventContext eventContext) {
        super(2, continuation);
        this.this$0 = playerTracker;
        this.$playerState = playerState;
        this.$extras = eventContext;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        PlayerState playerState = this.$playerState;
        EventContext extras = this.$extras;
        DestroyPlayerEventJob destroyPlayerEventJob = new DestroyPlayerEventJob(
                continuation, this.this$0, playerState, extras);
        return destroyPlayerEventJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DestroyPlayerEventJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(
                kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result; the rest of the body runs without suspending.
        kotlin.ResultKt.throwOnFailure(obj);
        Event event = Event.DESTROY_PLAYER;
        EventType eventType = EventType.EVENT;
        PlayerTracker playerTracker = this.this$0;
        EventStats eventStats = playerTracker.stats;
        // Counted before the event is built, so a throw from getVideoType or buildStateData still
        // leaves the count raised.
        EventStats.count(eventType);
        PlayerState playerState = this.$playerState;
        // async is read when the body runs; the state is used without a null check, so it must be
        // non-null.
        if (playerTracker.async) {
            EventSink eventSink = playerTracker.eventSink;
            // The video type is passed separately as the fourth argument of buildEvent$default,
            // alongside the full state data.
            VideoType videoType = playerState.getVideoType();
            PlayerTracker playerTracker2 = this.this$0;
            StateBasedEventData buildStateData =
                    PlayerTracker.buildStateData(playerState);
            EventContext extras = this.$extras;
            eventSink.sendAsync(PlayerTracker.buildEvent$default(
                    playerTracker2,
                    event,
                    null,
                    videoType,
                    null,
                    buildStateData,
                    extras,
                    10));
        } else {
            EventSink eventSink2 = playerTracker.eventSink;
            VideoType videoType2 = playerState.getVideoType();
            PlayerTracker playerTracker3 = this.this$0;
            StateBasedEventData buildStateData2 =
                    PlayerTracker.buildStateData(playerState);
            EventContext extras2 = this.$extras;
            eventSink2.sendSync(PlayerTracker.buildEvent$default(
                    playerTracker3,
                    event,
                    null,
                    videoType2,
                    null,
                    buildStateData2,
                    extras2,
                    10));
        }
        // The coroutine's result is Unit.
        return kotlin.Unit.INSTANCE;
    }
}
