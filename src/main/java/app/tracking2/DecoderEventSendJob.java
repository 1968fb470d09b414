/*
 * Coroutine body that sends a decoder event, named by the caller, through the PlayerTracker's
 * event sink. Each run counts one EVENT in EventStats, builds the event from the captured Event,
 * the EVENT type, the captured DecoderEventData and extras, and calls sendAsync or sendSync
 * according to the tracker's async flag. create copies the captured values into a fresh instance
 * bound to the new continuation, and invoke runs the body on that instance.
 */
package app.tracking2;

import ru.yandex.video.player.impl.tracking.data.DecoderEventData;
import ru.yandex.video.player.impl.tracking.event.Event;
import ru.yandex.video.player.impl.tracking.event.EventType;
import stats.EventStats;

public final class DecoderEventSendJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final EventContext $extras;
    public final DecoderEventData $this_asEventData;
    /**
     * Caller-supplied event name; it is forwarded to buildEvent$default without change, so the
     * same job type can carry several decoder events.
     */
    public final Event $type;
    public final PlayerTracker this$0;

    public DecoderEventSendJob(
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
        DecoderEventSendJob decoderEventSendJob = new DecoderEventSendJob(
                continuation, this.this$0, this.$type, decoderEventData, extras);
        return decoderEventSendJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecoderEventSendJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(
                kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result; after it, the count and the send happen without
        // suspending.
        kotlin.ResultKt.throwOnFailure(obj);
        EventType eventType = EventType.EVENT;
        PlayerTracker playerTracker = this.this$0;
        // The static count runs before the event is built, so it is raised even when the send
        // throws.
        EventStats.count(eventType);
        // async is checked at run time; both branches build the same event with EventType.EVENT as
        // the fifth argument and differ only in the sink method.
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
        // Completes with Unit after sending.
        return kotlin.Unit.INSTANCE;
    }
}
