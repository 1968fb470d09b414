/*
 * Continuation for a suspending Resumable.resume call: it stores the resumed result, a label and a
 * PlaybackSnapshot field, then calls resume again with itself as the continuation and passes back
 * whatever resume returns.
 */
package app.coroutine2;

import app.playable.PlaybackSnapshot;
import app.playback4.ServiceException;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {

    public final Resumable owner;
    public Object result;

    public int label;
    public PlaybackSnapshot scope;

    public ResumeContinuation(
            Resumable owner,
            ContinuationImpl continuation
    ) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks this continuation as being resumed
        label = label | Integer.MIN_VALUE;

        Object reason = owner.resume(null, this);
        return reason;
    }
}
