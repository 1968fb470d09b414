package app.tracking2;

import ru.yandex.video.player.impl.tracking.data.DecoderEventData;
import ru.yandex.video.player.impl.tracking.event.Event;
import ru.yandex.video.player.impl.tracking.event.EventType;
import stats.EventStats;

/**
 * Sends one decoder event of the caller's chosen type with the captured decoder data and context.
 */
public final class DecoderEventPostJob extends rc.j implements yc.n_2 {
    public final EventContext $extras;
    public final DecoderEventData $this_asEventData;
    public final Event $type;
    public final PlayerTracker this$0;

    public DecoderEventPostJob(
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
     * New job on the given continuation, carrying the same type, data and context.
     */
    @Override
    public final pc.d_2 b(Object obj, pc.d_2 continuation) {
        DecoderEventData decoderEventData = this.$this_asEventData;
        EventContext extras = this.$extras;
        DecoderEventPostJob decoderEventPostJob = new DecoderEventPostJob(
                continuation, this.this$0, this.$type, decoderEventData, extras);
        return decoderEventPostJob;
    }

    /**
     * A fresh copy is built and run per call.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecoderEventPostJob) b((Rd.z_2) obj, (pc.d_2) obj2)).k(
                kc.z_2.a);
    }

    @Override
    public final Object k(Object obj) {
        n7.a_2.n(obj);
        EventType eventType = EventType.EVENT;
        PlayerTracker playerTracker = this.this$0;
        // Counted up front, so it is recorded even if building or sending the event throws.
        EventStats.count(eventType);
        // The async flag picks sendAsync or sendSync. The built event does not depend on it.
        if (playerTracker.async) {
            // EventType.EVENT is passed through as well as counted, so the two stay in step.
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
