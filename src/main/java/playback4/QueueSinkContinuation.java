/*
 * Keeps the paused state of PlayerStateOwner.stopPlayback, with a saved reference and a mutex, so
 * the call can resume.
 */
package playback4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueueSinkContinuation extends ContinuationImpl {
    public Object L$0;
    public kotlinx.coroutines.sync.Mutex L$1;
    public Object result;
    public int label;
    public final PlayerStateOwner this$0;

    public QueueSinkContinuation(PlayerStateOwner playbackStateReducerVar, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = playbackStateReducerVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label flags a resume; stopPlayback then runs again with this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.stopPlayback(this);
    }
}
