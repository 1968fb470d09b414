/*
 * Request variant that also carries a listener; every other argument is passed unchanged to the
 * Request constructor.
 */
package app.dispatch;

import app.listener.RequestListener;

public final class ListenedRequest extends Request {
    public final RequestListener listener;

    public ListenedRequest(SyntheticRequestId clientId, String url, RequestInfo requestInfo, int i, RequestListener listener, int i2) {
        super(clientId, url, requestInfo, i, i2);
        this.listener = listener;
    }
}
