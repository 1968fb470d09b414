/*
 * Keeps the paused state of ConfigProgressEmitter.emit so the call can continue after it was
 * suspended.
 */
package app.sessionconfig;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigUpdateContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ConfigProgressEmitter this$0;

    public ConfigUpdateContinuation(ConfigProgressEmitter localBroadcastConfigProgressFlowEmitVar, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = localBroadcastConfigProgressFlowEmitVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks a resume; emit is then re-entered with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, null, this);
    }
}
