/*
 * Coroutine body that reports a SET_TEXT_TRACK tracking event for a change of subtitle track. The
 * tracker, the previous and new SubtitleTrackData and the event context are captured at
 * construction. create copies them onto a new completion, and invoke runs that copy straight away.
 * The body registers EventType.EVENT and pairs the old and new tracks in SubtitleTrackChangeData.
 * It sends the event built by PlayerTracker.buildEvent through the tracker's sink, choosing sync
 * or async dispatch from syncMode.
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
import ru.yandex.video.player.impl.tracking.event.Event;
import ru.yandex.video.player.impl.tracking.event.EventType;
import ru.yandex.video.player.impl.tracking.event.SubtitleTrackChangeData;
import ru.yandex.video.player.impl.tracking.event.SubtitleTrackData;

public final class SendSetTextTrack extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerTracker tracker;
    /**
     * The track in use before the change; it is passed first to SubtitleTrackChangeData, so
     * swapping the two arguments would invert the reported change.
     */
    public final SubtitleTrackData oldTrack;
    public final SubtitleTrackData newTrack;
    public final EventContext extras;

    public SendSetTextTrack(Continuation completion, PlayerTracker tracker, SubtitleTrackData oldTrack, SubtitleTrackData newTrack, EventContext extras) {
        super(2, completion);
        this.tracker = tracker;
        this.oldTrack = oldTrack;
        this.newTrack = newTrack;
        this.extras = extras;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        SubtitleTrackData newTrack = this.newTrack;
        EventContext eventContext = this.extras;
        SendSetTextTrack sendSetTextTrack = new SendSetTextTrack(completion, this.tracker, this.oldTrack, newTrack, eventContext);
        return sendSetTextTrack;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // invoke always goes through create, so the values that run come from a copy built from
        // this instance's fields, not from this instance itself.
        SendSetTextTrack sendSetTextTrack = (SendSetTextTrack) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        sendSetTextTrack.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Coroutines.throwOnFailure(result);
        Event event = Event.SET_TEXT_TRACK;
        EventType type = EventType.EVENT;
        PlayerTracker tracker = this.tracker;
        EventTypeRegistry.register(type);
        EventSink eventSink = tracker.eventSink;
        boolean syncMode = tracker.syncMode;
        EventContext eventContext = this.extras;
        SubtitleTrackData newTrack = this.newTrack;
        SubtitleTrackData oldTrack = this.oldTrack;
        if (syncMode) {
            // A fresh SubtitleTrackChangeData is created on each run, in whichever branch syncMode
            // selects.
            eventSink.dispatchSync(PlayerTracker.buildEvent(tracker, event, null, null, null, new SubtitleTrackChangeData(oldTrack, newTrack), eventContext, 14));
        } else {
            eventSink.dispatchAsync(PlayerTracker.buildEvent(tracker, event, null, null, null, new SubtitleTrackChangeData(oldTrack, newTrack), eventContext, 14));
        }
        return Unit.INSTANCE;
    }
}
