/*
 * Coroutine body that sends a decoder event of a type chosen by the caller through the tracker's
 * event sink. It counts one EVENT in EventStats, then builds the event from the captured Event,
 * the EVENT type and the captured DecoderEventData plus extras, and sends it with sendAsync or
 * sendSync according to the tracker's async flag. create rebuilds the job with the same captured
 * values for each new continuation, and invoke runs that fresh instance.
 */
package app.tracking2;

import ru.yandex.video.player.impl.tracking.data.DecoderEventData;
import ru.yandex.video.player.impl.tracking.event.Event;
import ru.yandex.video.player.impl.tracking.event.EventType;
import stats.EventStats;

public final class DecoderEventEmitJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final EventContext $extras;
    public final DecoderEventData $this_asEventData;
    /**
     * Event name for the outgoing event, supplied by whoever builds the job, so this one class
     * serves more than one decoder event.
     */
    public final Event $type;
    public final PlayerTracker this$0;

    public DecoderEventEmitJob(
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
        DecoderEventEmitJob decoderEventEmitJob = new DecoderEventEmitJob(
                continuation, this.this$0, this.$type, decoderEventData, extras);
        return decoderEventEmitJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecoderEventEmitJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(
                kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result; past this point the body runs without suspending.
        kotlin.ResultKt.throwOnFailure(obj);
        EventType eventType = EventType.EVENT;
        PlayerTracker playerTracker = this.this$0;
        // EventStats.count is static and is called before the send, so a failure while building or
        // sending still leaves the count raised.
        EventStats.count(eventType);
        // Both branches pass identical arguments to buildEvent$default, including EventType.EVENT
        // as its fifth argument; only the sink method differs.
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
        // Result is Unit whichever branch ran.
        return kotlin.Unit.INSTANCE;
    }
}
