/*
 * Holds the suspended state of UserRepository.fetchUserInfo; on resume it keeps the delivered
 * value in result and calls fetchUserInfo again with itself.
 */
package app.user;

import coroutines.SuspendContinuation;

public final class FetchContinuation extends SuspendContinuation {
    public Object result;
    public int label;
    public final UserRepository this$0;

    public FetchContinuation(UserRepository $receiver, SuspendContinuation completion) {
        super(completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and leaves the lower bits as they were.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchUserInfo(this);
    }
}
