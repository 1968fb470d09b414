/*
 * Keeps the paused state of PlayerStateOwner.loadMediaItem and saves four references, a long and
 * two flags across the pause.
 */
package playback4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueueUpdateContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public long J$0;
    public boolean Z$0;
    public boolean Z$1;
    public Object result;
    public int label;
    public final PlayerStateOwner this$0;

    public QueueUpdateContinuation(PlayerStateOwner playbackStateReducerVar, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = playbackStateReducerVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to mark a resume, then re-enters loadMediaItem with this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadMediaItem(null, 0L, false, false, null, this);
    }
}
