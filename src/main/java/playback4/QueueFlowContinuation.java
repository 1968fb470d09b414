/*
 * Keeps the paused state of the b call on a Ud.f_2 instance and saves a Ready value and a load
 * state across the pause.
 */
package playback4;

import app.playable.LoadState;
import app.playable.Ready;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueueFlowContinuation extends ContinuationImpl {
    public Ud.f_2 L$0;
    public Ready L$1;
    public LoadState L$2;
    public Object result;
    public int label;
    public final Ud.f_2 this$0;

    public QueueFlowContinuation(Ud.f_2 cancellableFlowImplVar, Continuation continuation) {
        super(continuation);
        this.this$0 = cancellableFlowImplVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to mark a resume, then re-enters b with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.b(null, this);
    }
}
