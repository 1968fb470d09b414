/*
 * Keeps the paused state of PlayerStateOwner.setPlaybackParameters and saves a reference, a replay
 * reason, a mutex and a long across the pause.
 */
package playback4;

import app.replay.ReplayReason;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueueReplaceContinuation extends ContinuationImpl {
    public Object L$0;
    public ReplayReason L$1;
    public kotlinx.coroutines.sync.Mutex L$2;
    public long J$0;
    public Object result;
    public int label;
    public final PlayerStateOwner this$0;

    public QueueReplaceContinuation(PlayerStateOwner playbackStateReducerVar, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = playbackStateReducerVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resume before setPlaybackParameters is re-entered with
        // this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.setPlaybackParameters(null, this);
    }
}
