/*
 * Coroutine body that sends a decoder event of a caller-chosen type through the tracker's event
 * sink. On each run it counts one EVENT in EventStats, builds the event from the captured Event,
 * the EVENT type, the captured DecoderEventData and extras, and sends it synchronously or
 * asynchronously depending on the tracker's async flag. create makes a new instance carrying the
 * same captured values for each continuation, and invoke runs that new instance.
 */
package app.tracking2;

import ru.yandex.video.player.impl.tracking.data.DecoderEventData;
import ru.yandex.video.player.impl.tracking.event.Event;
import ru.yandex.video.player.impl.tracking.event.EventType;
import stats.EventStats;

public final class DecoderEventPostJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final EventContext $extras;
    public final DecoderEventData $this_asEventData;
    /**
     * Event name chosen by the caller at construction; it becomes the event's name in
     * buildEvent$default unchanged.
     */
    public final Event $type;
    public final PlayerTracker this$0;

    public DecoderEventPostJob(
            kotlin.coroutines.Continuation continuation,
            PlayerTracker playerTracker,
            Event event,
            DecoderEventData decoderEventData,
            EventContext eventContext) {
        super(2, continuation);
        this.this$0 = playerTracker;
        this.$type = event;
        this.$this_asEventData = decoderEventData;
        this.$extras = eventContext;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        DecoderEventData decoderEventData = this.$this_asEventData;
        EventContext extras = this.$extras;
        DecoderEventPostJob decoderEventPostJob = new DecoderEventPostJob(
                continuation, this.this$0, this.$type, decoderEventData, extras);
        return decoderEventPostJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecoderEventPostJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(
                kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result before any work is done; the body then completes without
        // suspending.
        kotlin.ResultKt.throwOnFailure(obj);
        EventType eventType = EventType.EVENT;
        PlayerTracker playerTracker = this.this$0;
        // Counted before building and sending, so the tally includes events whose send later
        // throws.
        EventStats.count(eventType);
        // The async flag is read at run time. Both branches give buildEvent$default the same
        // arguments, with EventType.EVENT as the fifth.
        if (playerTracker.async) {
            playerTracker.eventSink.sendAsync(PlayerTracker.buildEvent$default(
                    playerTracker,
                    this.$type,
                    null,
                    null,
                    eventType,
                    this.$this_asEventData,
                    this.$extras,
                    6));
        } else {
            playerTracker.eventSink.sendSync(PlayerTracker.buildEvent$default(
                    playerTracker,
                    this.$type,
                    null,
                    null,
                    eventType,
                    this.$this_asEventData,
                    this.$extras,
                    6));
        }
        // The coroutine completes with Unit after the one send.
        return kotlin.Unit.INSTANCE;
    }
}
