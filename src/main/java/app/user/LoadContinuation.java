package app.user;

import coroutines.SuspendContinuation;

import functions.Action;

import state.StateLock;

public final class LoadContinuation extends SuspendContinuation {
    public UserRepository L$0;
    public Action L$1;
    public Object L$2;
    public StateLock L$3;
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
