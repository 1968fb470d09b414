/*
 * Kotlin suspend lambda of two arguments that captures a WantPlayTrackData and returns a boxed
 * Boolean from SpeedKbps.isSameSpeed, applied to its label and -1. invoke and create each build a
 * fresh instance with label set to -1, and invoke runs it at once with Unit. The body never
 * suspends.
 */
package app.playback2;

import app.network.SpeedKbps;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class WantPlayTrackDataContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * create and invoke set this to -1 before the body runs, so the body compares -1 with -1.
     */
    public int label;
    public final WantPlayTrackData request;

    public WantPlayTrackDataContinuation(WantPlayTrackData wantPlayTrackData, Continuation continuation) {
        super(2, continuation);
        this.request = wantPlayTrackData;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is ignored; the second becomes the new instance's completion
        // continuation.
        WantPlayTrackDataContinuation wantPlayTrackDataContinuation = new WantPlayTrackDataContinuation(this.request, (Continuation) obj2);
        wantPlayTrackDataContinuation.label = -1;
        return wantPlayTrackDataContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        WantPlayTrackDataContinuation wantPlayTrackDataContinuation = new WantPlayTrackDataContinuation(this.request, continuation);
        wantPlayTrackDataContinuation.label = -1;
        return wantPlayTrackDataContinuation;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the incoming result is a failure, before any work is done.
        ResultKt.throwOnFailure(obj);
        int i = this.label;
        return Boolean.valueOf(SpeedKbps.isSameSpeed(i, -1));
    }
}
