/*
 * Coroutine body that hands a caller-supplied error to PlayerTracker.reportError. It captures the
 * player state, the exception, the fatal flag, the event data and extras at construction, and on
 * each run passes them on with false as the third argument. create copies every captured value
 * into a fresh instance for the new continuation, and invoke runs the body there. Unlike the event
 * jobs, this body does no counting or sending itself, leaving both to reportError.
 */
package app.tracking2;

import ru.yandex.video.player.impl.tracking.data.PlayerState;
import ru.yandex.video.player.impl.tracking.event.DefaultEventData;

public final class ErrorEventJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final DefaultEventData $eventData;
    public final Throwable $exception;
    public final EventContext $extras;
    /**
     * Fatal flag decided by the caller and forwarded unchanged; this job does not compute it.
     */
    public final boolean $isFatal;
    public final PlayerState $playerState;
    public final PlayerTracker this$0;

    public ErrorEventJob(
            kotlin.coroutines.Continuation continuation,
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

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        EventContext extras = this.$extras;
        ErrorEventJob errorEventJob = new ErrorEventJob(continuation,
                this.this$0, this.$playerState, this.$exception, this.$isFatal, this.$eventData,
                extras);
        return errorEventJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ErrorEventJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(
                kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result, so reportError is not called when the coroutine was
        // resumed with a failure.
        kotlin.ResultKt.throwOnFailure(obj);
        // The third argument is fixed at false here, while RendererErrorEventJob passes true; the
        // exception and event data are passed through as given.
        this.this$0.reportError(this.$playerState, this.$exception, false, this.$isFatal,
                this.$eventData, this.$extras);
        return kotlin.Unit.INSTANCE;
    }
}
