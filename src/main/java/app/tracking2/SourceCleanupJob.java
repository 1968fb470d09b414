/*
 * Coroutine body that calls clearSource on a PlayerTracker and returns that call's result as its
 * own result, instead of Unit. create binds a new instance to the given continuation with the same
 * tracker, and invoke runs the body on it.
 */
package app.tracking2;

public final class SourceCleanupJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PlayerTracker this$0;

    public SourceCleanupJob(PlayerTracker playerTracker, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = playerTracker;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SourceCleanupJob(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SourceCleanupJob) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result, so clearSource is not called then.
        kotlin.ResultKt.throwOnFailure(obj);
        return this.this$0.clearSource();
    }
}
