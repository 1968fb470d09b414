/*
 * Holds the suspended state of UserRepository.clearSession; on resume it records the delivered
 * value in result and calls clearSession again with itself as the continuation.
 */
package app.user;

import coroutines.SuspendContinuation;

import kotlinx.coroutines.sync.Mutex;

public final class RetryContinuation extends SuspendContinuation {
    public Object L$0;
    /**
     * Keeps a Mutex across the suspension.
     */
    public Mutex L$1;
    public Object result;
    public int label;
    public final UserRepository this$0;

    public RetryContinuation(UserRepository $receiver, SuspendContinuation completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.clearSession(this);
    }
}
