/*
 * Coroutine body that reports the CAN_PLAY event for a PlayerTracker. When it runs, it counts one
 * EVENT in EventStats, builds a CanPlayData from the first-playback info's video track selection
 * type, the captured source and the first-playback info's start-from-cache info, and hands the
 * built event to the tracker's event sink. The tracker's async flag decides between sendAsync and
 * sendSync, and both branches build the same event. create makes a fresh instance with the same
 * captured values for each new continuation, and invoke chains create into invokeSuspend.
 */
package app.tracking2;

import app.playback.data.StartFromCacheInfo;
import app.playback3.FirstPlaybackInfo;
import events.EventSink;
import ru.yandex.video.data.TrackSelectionType;
import ru.yandex.video.player.impl.tracking.event.CanPlayData;
import ru.yandex.video.player.impl.tracking.event.Event;
import ru.yandex.video.player.impl.tracking.event.EventType;
import stats.EventStats;
import video.VideoSource;

public final class CanPlayEventJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Values captured at construction and read only in invokeSuspend. create copies all four into
     * the new instance, so a new captured value must be added to the constructor and to create as
     * well.
     */
    public final EventContext $extras;
    public final VideoSource $source;
    public final FirstPlaybackInfo $trackInfo;
    public final PlayerTracker this$0;

    public CanPlayEventJob(
            kotlin.coroutines.Continuation continuation,
            PlayerTracker playerTracker,
            FirstPlaybackInfo firstPlaybackInfo,
            VideoSource videoSource,
            EventContext eventContext) {
        super(2, continuation);
        this.this$0 = playerTracker;
        this.$trackInfo = firstPlaybackInfo;
        this.$source = videoSource;
        this.$extras = eventContext;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        VideoSource videoSource = this.$source;
        EventContext extras = this.$extras;
        CanPlayEventJob canPlayEventJob = new CanPlayEventJob(
                continuation, this.this$0, this.$trackInfo, videoSource, extras);
        return canPlayEventJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke runs the body on a fresh instance from create, so the instance invoke was called
        // on keeps no state from the run.
        return ((CanPlayEventJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(
                kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the resumed result holds a failure. The body has no suspension point, so
        // once this passes the event is built and sent in one straight run.
        kotlin.ResultKt.throwOnFailure(obj);
        Event event = Event.CAN_PLAY;
        EventType eventType = EventType.EVENT;
        PlayerTracker playerTracker = this.this$0;
        EventStats eventStats = playerTracker.stats;
        // Counting comes before the event is built, so the count still rises if building or
        // sending later throws.
        EventStats.count(eventType);
        FirstPlaybackInfo firstPlaybackInfo = this.$trackInfo;
        // async is read when the body runs, not when the job is built, so a change to the flag in
        // between decides which send is used.
        if (playerTracker.async) {
            EventSink eventSink = playerTracker.eventSink;
            // firstPlaybackInfo is used without a null check, so it must be non-null here or this
            // getter throws.
            TrackSelectionType trackSelectionType = firstPlaybackInfo.getVideoTrackSelectionType();
            StartFromCacheInfo startFromCacheInfo = firstPlaybackInfo.getStartFromCacheInfo();
            VideoSource videoSource = this.$source;
            PlayerTracker playerTracker2 = this.this$0;
            eventSink.sendAsync(PlayerTracker.buildEvent$default(
                    playerTracker2,
                    event,
                    null,
                    null,
                    null,
                    new CanPlayData(trackSelectionType, videoSource, startFromCacheInfo),
                    this.$extras,
                    14));
        } else {
            EventSink eventSink2 = playerTracker.eventSink;
            TrackSelectionType trackSelectionType2 = firstPlaybackInfo.getVideoTrackSelectionType();
            StartFromCacheInfo startFromCacheInfo2 = firstPlaybackInfo.getStartFromCacheInfo();
            VideoSource videoSource2 = this.$source;
            PlayerTracker playerTracker3 = this.this$0;
            eventSink2.sendSync(PlayerTracker.buildEvent$default(
                    playerTracker3,
                    event,
                    null,
                    null,
                    null,
                    new CanPlayData(trackSelectionType2, videoSource2, startFromCacheInfo2),
                    this.$extras,
                    14));
        }
        // The coroutine's result is Unit; callers get no value back from the send.
        return kotlin.Unit.INSTANCE;
    }
}
