/*
 * Keeps the paused state of SessionConfigFetcher.fetchConfigs, including a mutex, so the fetch can
 * resume where it stopped.
 */
package app.sessionconfig;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigFetchContinuation extends ContinuationImpl {
    public Object L$0;
    public kotlinx.coroutines.sync.Mutex L$1;
    public Object result;
    public int label;
    public final SessionConfigFetcher this$0;

    public ConfigFetchContinuation(SessionConfigFetcher sessionConfigFetcheVar, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = sessionConfigFetcheVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label flags a resume before fetchConfigs is re-entered with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchConfigs(this);
    }
}
