/*
 * Coroutine body that reports the end of playback for a captured player state. It counts one EVENT
 * in EventStats, takes the video type from the state, turns the state into StateBasedEventData
 * with the static PlayerTracker.buildStateData, and builds the event through buildEndEvent$default
 * with the name "End" and the extras. The tracker's async flag chooses between sendAsync and
 * sendSync on its event sink, with the same event in both branches. create carries the state and
 * extras into a fresh instance for each continuation.
 */
package app.tracking2;

import events.EventSink;
import ru.yandex.video.data.VideoType;
import ru.yandex.video.player.impl.tracking.data.PlayerState;
import ru.yandex.video.player.impl.tracking.event.EventType;
import ru.yandex.video.player.impl.tracking.event.StateBasedEventData;
import stats.EventStats;

public final class PlaybackEndEventJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final EventContext $extras;
    /**
     * State captured when the job is built; the end event reports this snapshot.
     */
    public final PlayerState $playerState;
    public final PlayerTracker this$0;

    public PlaybackEndEventJob(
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
        PlaybackEndEventJob playbackEndEventJob = new PlaybackEndEventJob(
                continuation, this.this$0, playerState, extras);
        return playbackEndEventJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlaybackEndEventJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(
                kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result; the rest runs without suspending.
        kotlin.ResultKt.throwOnFailure(obj);
        EventType eventType = EventType.EVENT;
        PlayerTracker playerTracker = this.this$0;
        EventStats eventStats = playerTracker.stats;
        // Counted before the end event is built, so the count rises even if building or sending
        // throws.
        EventStats.count(eventType);
        PlayerState playerState = this.$playerState;
        // async is read at run time, and the state must be non-null because getVideoType is called
        // on it unguarded.
        if (playerTracker.async) {
            EventSink eventSink = playerTracker.eventSink;
            VideoType videoType = playerState.getVideoType();
            PlayerTracker playerTracker2 = this.this$0;
            StateBasedEventData buildStateData =
                    PlayerTracker.buildStateData(playerState);
            EventContext extras = this.$extras;
            // Unlike the other jobs, this builds through buildEndEvent$default, passing the event
            // name "End" as a string instead of an Event value.
            eventSink.sendAsync(PlayerTracker.buildEndEvent$default(
                    playerTracker2,
                    "End",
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
            eventSink2.sendSync(PlayerTracker.buildEndEvent$default(
                    playerTracker3,
                    "End",
                    videoType2,
                    null,
                    buildStateData2,
                    extras2,
                    10));
        }
        // Completes with Unit.
        return kotlin.Unit.INSTANCE;
    }
}
