/*
 * Request with no extra state; all five arguments go straight to Request.
 */
package app.dispatch;

public final class PlainRequest extends Request {
    public PlainRequest(SyntheticRequestId syntheticRequestId, String str, RequestInfo requestInfo, int i, int i2) {
        super(syntheticRequestId, str, requestInfo, i, i2);
    }
}
