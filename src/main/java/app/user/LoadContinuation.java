/*
 * Holds the suspended state of UserRepository.fetchUserWhen; on resume it stores the delivered
 * value and calls fetchUserWhen again, passing null for both leading arguments and itself as the
 * continuation.
 */
package app.user;

import coroutines.SuspendContinuation;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.sync.Mutex;

public final class LoadContinuation extends SuspendContinuation {
    /**
     * Public slots for values kept across a suspension, among them a Mutex and a Function1;
     * nothing in this class writes them.
     */
    public UserRepository L$0;
    public Function1 L$1;
    public Object L$2;
    public Mutex L$3;
    public boolean Z$0;
    public Object result;
    public int label;
    public final UserRepository this$0;

    public LoadContinuation(UserRepository $receiver, SuspendContinuation completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchUserWhen(null, null, this);
    }
}
