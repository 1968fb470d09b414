package app.tracking2;

import ru.yandex.video.player.impl.tracking.data.DecoderEventData;
import ru.yandex.video.player.impl.tracking.event.Event;
import ru.yandex.video.player.impl.tracking.event.EventType;
import stats.EventStats;

/**
 * Sends one decoder event whose Event type is chosen by the caller, with the captured decoder data
 * and context.
 */
public final class DecoderEventSendJob extends rc.j implements yc.n_2 {
    public final EventContext $extras;
    public final DecoderEventData $this_asEventData;
    public final Event $type;
    public final PlayerTracker this$0;

    public DecoderEventSendJob(
            pc.d_2 continuation,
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

    /**
     * Copies the job onto the given continuation with the same type, data and context.
     */
    @Override
    public final pc.d_2 b(Object obj, pc.d_2 continuation) {
        DecoderEventData decoderEventData = this.$this_asEventData;
        EventContext extras = this.$extras;
        DecoderEventSendJob decoderEventSendJob = new DecoderEventSendJob(
                continuation, this.this$0, this.$type, decoderEventData, extras);
        return decoderEventSendJob;
    }

    /**
     * Each call runs a fresh copy, so no state is shared between runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecoderEventSendJob) b((Rd.z_2) obj, (pc.d_2) obj2)).k(
                kc.z_2.a);
    }

    @Override
    public final Object k(Object obj) {
        n7.a_2.n(obj);
        EventType eventType = EventType.EVENT;
        PlayerTracker playerTracker = this.this$0;
        // Counted before either send path runs, so a failing send still leaves it counted.
        EventStats.count(eventType);
        // The async flag selects the sink method. The event built is identical in both branches.
        if (playerTracker.async) {
            // EventType.EVENT is both counted and passed into the event, so the counted and sent
            // types always agree.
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
        return kc.z_2.a;
    }
}
