/*
 * Coroutine body that records a newly loaded video source on a PlayerTracker and reports a
 * LOAD_SOURCE event. It first stores the source, which may be null, in the tracker's source field,
 * then counts one EVENT in EventStats. For a non-null source it builds a SourceInfo from the
 * source, a copy of the headers resolved for its URI and the encoded VideoConfigData config; for a
 * null source the info stays null. The info passes through b_2.k and the result is sent with
 * extras through the tracker's sink, asynchronously or synchronously per the tracker's async flag.
 */
package app.tracking2;

import java.util.LinkedHashMap;

import events.EventSink;
import ru.yandex.video.player.impl.tracking.event.Event;
import ru.yandex.video.player.impl.tracking.event.EventType;
import ru.yandex.video.player.impl.tracking.event.VideoConfigData;
import sourceinfo.SourceInfo;
import stats.EventStats;
import video.VideoConfigEncoder;
import video.VideoSource;

public final class LoadSourceEventJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final EventContext $extras;
    /**
     * Source to record and report; null is accepted and leads to a null SourceInfo.
     */
    public final VideoSource $source;
    public final PlayerTracker this$0;

    public LoadSourceEventJob(
            kotlin.coroutines.Continuation continuation,
            PlayerTracker playerTracker,
            VideoSource videoSource,
            EventContext eventContext) {
        super(2, continuation);
        this.this$0 = playerTracker;
        this.$source = videoSource;
        this.$extras = eventContext;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        VideoSource videoSource = this.$source;
        EventContext extras = this.$extras;
        LoadSourceEventJob loadSourceEventJob = new LoadSourceEventJob(
                continuation, this.this$0, videoSource, extras);
        return loadSourceEventJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadSourceEventJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(
                kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SourceInfo sourceInfo;
        // Rethrows a failed resume result before the tracker's source is touched, so a failed
        // resume leaves the previous source in place.
        kotlin.ResultKt.throwOnFailure(obj);
        PlayerTracker playerTracker = this.this$0;
        VideoSource videoSource = this.$source;
        // The tracker's source is replaced before anything is sent, so it holds the new value even
        // if building or sending the event throws.
        playerTracker.source = videoSource;
        Event event = Event.LOAD_SOURCE;
        EventStats.count(EventType.EVENT);
        if (this.this$0.async) {
            EventSink eventSink = this.this$0.eventSink;
            PlayerTracker playerTracker2 = this.this$0;
            // The null check guards getUri and the VideoConfigData construction; only with a
            // source is any SourceInfo built.
            if (videoSource != null) {
                // The resolved headers are copied into a new LinkedHashMap, so the SourceInfo
                // holds its own map rather than the one headers.resolve returned.
                LinkedHashMap encodeConfig =
                        new java.util.LinkedHashMap(playerTracker2.headers.resolve(videoSource.getUri()));
                VideoConfigData.Config config = new VideoConfigData(videoSource).getConfig();
                // encoderProvider is cast to VideoConfigEncoder, so any other type in that field
                // makes this throw ClassCastException.
                sourceInfo = new SourceInfo(videoSource, encodeConfig,
                        ((VideoConfigEncoder) playerTracker2.encoderProvider).encode(config));
            } else {
                sourceInfo = null;
            }
            eventSink.sendAsync(PlayerTracker.buildEvent$default(
                    playerTracker2, event, null, null, null,
                    android.support.v4.media.session.b_2.k(sourceInfo), this.$extras, 14));
        } else {
            EventSink eventSink2 = this.this$0.eventSink;
            PlayerTracker playerTracker3 = this.this$0;
            // Starts as null so that a null source sends a null info, matching the async branch.
            SourceInfo sourceInfo2 = null;
            if (videoSource != null) {
                LinkedHashMap encodeConfig2 = new java.util.LinkedHashMap(
                        playerTracker3.headers.resolve(videoSource.getUri()));
                VideoConfigData.Config config2 =
                        new VideoConfigData(videoSource).getConfig();
                sourceInfo2 = new SourceInfo(videoSource, encodeConfig2,
                        ((VideoConfigEncoder) playerTracker3.encoderProvider).encode(config2));
            }
            eventSink2.sendSync(PlayerTracker.buildEvent$default(playerTracker3,
                    event, null, null, null,
                    android.support.v4.media.session.b_2.k(sourceInfo2), this.$extras, 14));
        }
        // Result is Unit once the source is stored and the event sent.
        return kotlin.Unit.INSTANCE;
    }
}
