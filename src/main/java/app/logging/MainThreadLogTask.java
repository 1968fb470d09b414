/*
 * A two-argument suspend lambda that carries one log call's arguments so the call can be replayed
 * inside a coroutine. create copies the captured fields into a fresh instance bound to the given
 * continuation. invoke makes that copy and runs it at once. invokeSuspend passes the fields to the
 * tree's log.
 */
package app.logging;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Logs a call made on the main thread again from the background scope, where the tree formats
 * and queues it.
 */
public final class MainThreadLogTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DispatchingLogTree tree;
    public final int priority;
    public final String tag;
    public final String message;
    public final Throwable t;

    public MainThreadLogTask(DispatchingLogTree tree, int priority, String tag, String message, Throwable t,
                             Continuation continuation) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2, continuation);
        this.tree = tree;
        this.priority = priority;
        this.tag = tag;
        this.message = message;
        this.t = t;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MainThreadLogTask(tree, priority, tag, message, t, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MainThreadLogTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A resume with a failure is rethrown here, before anything is logged.
        ResultKt.throwOnFailure(result);
        tree.log(priority, tag, message, t);
        return Unit.INSTANCE;
    }
}
