/*
 * Keeps the paused state of PlaybackQueueStateOwner.updateIfDifferent, saving the owner, a
 * playback state, a queue registry and a mutex so the update can resume.
 */
package playback4;

import app.playback.core.QueueRegistry;
import app.playback4.PlaybackState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueueLoadContinuation2 extends ContinuationImpl {
    public PlaybackQueueStateOwner L$0;
    public PlaybackState L$1;
    public QueueRegistry L$2;
    public kotlinx.coroutines.sync.Mutex L$3;
    public Object result;
    public int label;
    public final PlaybackQueueStateOwner this$0;

    public QueueLoadContinuation2(PlaybackQueueStateOwner cachedItemClickBlock, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = cachedItemClickBlock;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label flags a resume; updateIfDifferent then runs again with
        // this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateIfDifferent(null, this);
    }
}
