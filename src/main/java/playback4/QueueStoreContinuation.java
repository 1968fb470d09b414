/*
 * Keeps the paused state of PlayerStateOwner.setAudioAttributes and saves a reference, a stop
 * reason, a mutex and a long across the pause.
 */
package playback4;

import app.playable.StopReason;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueueStoreContinuation extends ContinuationImpl {
    public Object L$0;
    public StopReason L$1;
    public kotlinx.coroutines.sync.Mutex L$2;
    public long J$0;
    public Object result;
    public int label;
    public final PlayerStateOwner this$0;

    public QueueStoreContinuation(PlayerStateOwner playbackStateReducerVar, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = playbackStateReducerVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label flags a resume; setAudioAttributes then runs again with
        // this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.setAudioAttributes(null, this);
    }
}
