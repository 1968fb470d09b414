/*
 * Keeps the paused state of PlayerStateOwner.seekTo and saves a reference, a mutex and two longs
 * across the pause.
 */
package playback4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueuePositionContinuation extends ContinuationImpl {
    public Object L$0;
    public kotlinx.coroutines.sync.Mutex L$1;
    public long J$0;
    public long J$1;
    public Object result;
    public int label;
    public final PlayerStateOwner this$0;

    public QueuePositionContinuation(PlayerStateOwner playbackStateReducerVar, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = playbackStateReducerVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label flags a resume before seekTo is re-entered with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.seekTo(0L, this);
    }
}
