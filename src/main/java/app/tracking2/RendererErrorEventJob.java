/*
 * Coroutine body that forwards a renderer playback error to PlayerTracker.reportError. It captures
 * the PlaybackException, the player state, the RendererEventData and extras, and on each run
 * decides whether the error is fatal with PlayerTracker.isFatal before reporting it with true as
 * the third argument and the renderer data as the event data. create copies the captured values
 * into a fresh instance for each continuation, and invoke runs it. Counting and sending are left
 * to reportError.
 */
package app.tracking2;

import ru.yandex.video.player.PlaybackException;
import ru.yandex.video.player.impl.tracking.data.PlayerState;
import ru.yandex.video.player.impl.tracking.data.RendererEventData;

public final class RendererErrorEventJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PlaybackException $exception;
    public final EventContext $extras;
    public final PlayerState $playerState;
    /**
     * Renderer data passed to reportError in the event-data position, where ErrorEventJob passes
     * its DefaultEventData.
     */
    public final RendererEventData $rendererData;
    public final PlayerTracker this$0;

    public RendererErrorEventJob(
            kotlin.coroutines.Continuation continuation,
            PlayerTracker playerTracker,
            PlaybackException playbackException,
            PlayerState playerState,
            RendererEventData rendererEventData,
            EventContext eventContext) {
        super(2, continuation);
        this.this$0 = playerTracker;
        this.$exception = playbackException;
        this.$playerState = playerState;
        this.$rendererData = rendererEventData;
        this.$extras = eventContext;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        EventContext extras = this.$extras;
        RendererErrorEventJob rendererErrorEventJob = new RendererErrorEventJob(continuation,
                this.this$0, this.$exception, this.$playerState, this.$rendererData, extras);
        return rendererErrorEventJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RendererErrorEventJob) create((kotlinx.coroutines.CoroutineScope) obj,
                (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result, so no report is made in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        PlayerTracker playerTracker = this.this$0;
        PlaybackException playbackException = this.$exception;
        // Fatality is computed here when the body runs, not at construction; the third argument is
        // fixed at true, where ErrorEventJob passes false.
        this.this$0.reportError(this.$playerState, playbackException, true,
                PlayerTracker.isFatal(playerTracker, playbackException), this.$rendererData,
                this.$extras);
        return kotlin.Unit.INSTANCE;
    }
}
