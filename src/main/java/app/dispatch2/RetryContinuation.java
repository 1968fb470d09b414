/*
 * Continuation for AutoQualityDetector.detectParams, saving the transport, the attempt and the
 * limit between suspensions.
 */
package app.dispatch2;

import app.network.TransportType;

import rc.c_2;

public final class RetryContinuation extends c_2 {
    public TransportType transport;
    public int attempt;
    public int limit;
    public Object result;
    public int label;
    public final AutoQualityDetector owner;

    public RetryContinuation(AutoQualityDetector AutoQualityDetector, c_2 rcContinuation) {
        super(rcContinuation);
        this.owner = AutoQualityDetector;
    }

    @Override
    public final Object k(Object obj) {
        this.result = obj;
        // The sign bit of label is set alongside the resumed value before detectParams is
        // re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.detectParams(this);
    }
}
