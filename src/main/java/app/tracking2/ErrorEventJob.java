package app.tracking2;

import ru.yandex.video.player.impl.tracking.data.PlayerState;
import ru.yandex.video.player.impl.tracking.event.DefaultEventData;

/**
 * Reports a non-renderer error. The fatal flag is fixed by the caller rather than derived from the
 * exception.
 */
public final class ErrorEventJob extends rc.j implements yc.n_2 {
    public final DefaultEventData $eventData;
    public final Throwable $exception;
    public final EventContext $extras;
    public final boolean $isFatal;
    public final PlayerState $playerState;
    public final PlayerTracker this$0;

    public ErrorEventJob(
            pc.d_2 continuation,
            PlayerTracker playerTracker,
            PlayerState playerState,
            Throwable th,
            boolean z,
            DefaultEventData defaultEventData,
            EventContext eventContext) {
        super(2, continuation);
        this.this$0 = playerTracker;
        this.$playerState = playerState;
        this.$exception = th;
        this.$isFatal = z;
        this.$eventData = defaultEventData;
        this.$extras = eventContext;
    }

    /**
     * Rebinds all captured values to the given continuation unchanged.
     */
    @Override
    public final pc.d_2 b(Object obj, pc.d_2 continuation) {
        EventContext extras = this.$extras;
        ErrorEventJob errorEventJob = new ErrorEventJob(continuation,
                this.this$0, this.$playerState, this.$exception, this.$isFatal, this.$eventData,
                extras);
        return errorEventJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorEventJob) b((Rd.z_2) obj, (pc.d_2) obj2)).k(
                kc.z_2.a);
    }

    /**
     * This job does no counting and no sink choice of its own. It only forwards to reportError.
     */
    @Override
    public final Object k(Object obj) {
        n7.a_2.n(obj);
        // False here, where RendererErrorEventJob passes true, is what separates the two error
        // paths.
        this.this$0.reportError(this.$playerState, this.$exception, false, this.$isFatal,
                this.$eventData, this.$extras);
        return kc.z_2.a;
    }
}
