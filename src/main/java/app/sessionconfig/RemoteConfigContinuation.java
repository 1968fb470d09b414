/*
 * Keeps the paused state of RemoteConfig.refresh, with a config saved as well, so the refresh can
 * resume.
 */
package app.sessionconfig;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteConfigContinuation extends ContinuationImpl {
    public RemoteConfig L$0;
    public Object result;
    public int label;
    public final RemoteConfig this$0;

    public RemoteConfigContinuation(RemoteConfig maRemoteConfig, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = maRemoteConfig;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to mark a resume, then re-enters refresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refresh(this);
    }
}
