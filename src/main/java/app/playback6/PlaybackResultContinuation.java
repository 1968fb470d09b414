/*
 * Keeps the paused state of ResumableAction.emit so that call can go on from where it stopped.
 */
package app.playback6;

import app.flow.ResumableAction;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaybackResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResumableAction this$0;

    public PlaybackResultContinuation(ResumableAction flowDebugInfoVar, Continuation continuation) {
        super(continuation);
        this.this$0 = flowDebugInfoVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks this frame as resuming before emit is re-entered with it.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
